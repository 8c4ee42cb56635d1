/*
 * Holds a string value and an integer count that can be passed between Android components as a
 * Parcel. The count has no getter here, so it only travels through the parcel.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevia.autopartsz.util.UiUtils;

public class ItemValue implements Parcelable {
    private String value = "";
    private int count = 0;

    public ItemValue() {
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Decodes ampersand escapes through UiUtils on each call; the stored value stays undecoded.
     */
    public String getFormattedValue() {
        return UiUtils.decodeAmpersand(this.value);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeInt(this.count);
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: value, then count.
     */
    protected ItemValue(Parcel in) {
        this.value = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<ItemValue> CREATOR = new ItemValueCreator();
}
