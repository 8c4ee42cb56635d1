/*
 * Holds one notification read from a JSON object and carries it through Parcels. parseNotification
 * takes the id and optional scope from the top level, and the icon, title, body and url from
 * payload.notification. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevia.autopartsz.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification2 implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel through NotificationCreator.
     */
    public static final Creator<Notification2> CREATOR = new NotificationCreator();

    private long   id;
    private String scope = "";
    private String icon  = "";
    private String title = "";
    private String body  = "";
    private String url   = "";

    public Notification2() {
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getScope() {
        return scope;
    }

    public String getTitle() {
        return title;
    }

    /**
     * id, payload, payload.notification, title and body are required, and each throws
     * JSONException when absent. scope, icon and url fall back to empty strings.
     */
    public static Notification2 parseNotification(String notification, JSONObject json) throws JSONException {
        Notification2 n = new Notification2();
        n.setId(json.getLong("id"));
        n.setScope(json.optString("scope", ""));

        JSONObject payload = json.getJSONObject("payload");
        JSONObject notificationJson = payload.getJSONObject("notification");

        n.setIcon(AppUtils.optStringOrDefault(notificationJson, "icon", ""));
        n.setTitle(notificationJson.getString("title"));
        n.setBody(notificationJson.getString("body"));
        n.setUrl(AppUtils.optStringOrDefault(notificationJson, "url", ""));

        return n;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, scope, icon, title, body, url. The Parcel constructor reads in this
        // same order, so adding a field means changing both.
        dest.writeLong(id);
        dest.writeString(scope);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(url);
    }

    protected Notification2(Parcel in) {
        this.id = in.readLong();
        this.scope = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.url = in.readString();
    }
}
