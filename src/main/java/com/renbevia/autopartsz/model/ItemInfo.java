/*
 * Keeps a label and a quantity that can pass through a Parcel, with the label written before the
 * quantity and read back in that order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevia.autopartsz.util.UiUtils;

public class ItemInfo implements Parcelable {
    private String label = "";
    private int quantity = 0;

    public ItemInfo() {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored label after it goes through UiUtils.decodeAmpersand; getLabel returns it
     * unchanged.
     */
    public String getFormattedLabel() {
        return UiUtils.decodeAmpersand(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.quantity);
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * After a round trip the label is null if null was written, even though the field starts as an
     * empty string.
     */
    protected ItemInfo(Parcel in) {
        this.label = in.readString();
        this.quantity = in.readInt();
    }

    public static final Parcelable.Creator<ItemInfo> CREATOR = new ItemInfoCreator();
}
