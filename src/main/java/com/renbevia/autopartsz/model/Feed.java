/*
 * Wraps a list of OptionGroup items from the JSON key dt and a time-to-live string from ttl. It
 * parcels the list first and then the string, and the Parcel constructor rebuilds the list with
 * OptionGroup.CREATOR in the same order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Feed implements Parcelable {
    @SerializedName("dt")
    private ArrayList<OptionGroup> items = new ArrayList<>();

    @SerializedName("ttl")
    private String timeToLive = "";

    public Feed() {
    }

    public void setTimeToLive(String timeToLive) {
        this.timeToLive = timeToLive;
    }

    /**
     * Returns the live list, so callers add to or clear the feed's items directly; there is no
     * setter for it.
     */
    public ArrayList<OptionGroup> getItems() {
        return items;
    }

    public String getTimeToLive() {
        return timeToLive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
        dest.writeString(this.timeToLive);
    }

    protected Feed(Parcel in) {
        this.items = in.createTypedArrayList(OptionGroup.CREATOR);
        this.timeToLive = in.readString();
    }

    public static final Parcelable.Creator<Feed> CREATOR = new FeedCreator();
}
