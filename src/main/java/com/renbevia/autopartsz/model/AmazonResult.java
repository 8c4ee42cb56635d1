/*
 * Holds one search hit that adds a title, a manufacturer name and shipping text to the fields kept
 * by SearchResultTwo, and moves it through a Parcel. writeToParcel puts the getDataFrom() int
 * first, then the base fields, then the three strings. The Parcel constructor expects that leading
 * int to be consumed already, which AmazonResultCreator does before it delegates.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AmazonResult extends SearchResultTwo {
    private String title;
    private String manufacturerName;
    private String shippingInfo;

    public AmazonResult() {
        super(3);
    }


    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getShippingInfo() {
        return shippingInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setShippingInfo(String shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AmazonResultDto{" +
                "title='" + title + '\'' +
                ", manufacturer_name='" + manufacturerName + '\'' +
                ", shippingInfo='" + shippingInfo + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written ahead of the base fields so a reader can take it off first; the Parcel
        // constructor below never reads it.
        dest.writeInt(this.getDataFrom());
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.manufacturerName);
        dest.writeString(this.shippingInfo);
    }

    /**
     * Reads the three strings in the same order writeToParcel wrote them after the base fields;
     * the cursor must already be past the leading int.
     */
    protected AmazonResult(Parcel in) {
        super(in);
        this.title = in.readString();
        this.manufacturerName = in.readString();
        this.shippingInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AmazonResult> CREATOR = new AmazonResultCreator();
}
