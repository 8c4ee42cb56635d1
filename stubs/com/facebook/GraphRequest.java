// Stand-in for Facebook GraphRequest (the real library is not served here). The "me" request answers the
// stand-in account's profile, with the requested fields read from the system properties facebook.id,
// facebook.name, facebook.email and facebook.gender.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static final String[][] PROFILE = {{"id", "1000000000"}, {"name", "Stand-in User"},
            {"email", "standin.user@example.com"}, {"gender", "male"}};
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = new JSONObject();
        String fields = "," + parameters.getString("fields", "id,name") + ",";
        try {
            for (String[] field : PROFILE) {
                if (fields.contains("," + field[0] + ",")) {
                    me.put(field[0], System.getProperty("facebook." + field[0], field[1]));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
