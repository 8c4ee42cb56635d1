/*
 * Stores one brand entry as five strings that Gson fills from the branderCode, branderName,
 * brandCode, date and branderType keys. It moves through a Parcel by writing and reading those
 * strings in that fixed order. Fields are public and also have getters and setters, so both paths
 * change the same value; all fields start as empty strings.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

/**
 * A class that represents brander/branding data of a vehicle
 */

public class BrandRecord implements Parcelable, DateAdaptable
{
    @SerializedName(value = "branderCode") public String branderCode = "";

    @SerializedName(value = "branderName") public String branderName = "";

    @SerializedName(value = "brandCode") public String brandCode = "";

    @SerializedName(value = "date") public String date = "";

    @SerializedName(value = "branderType") public String branderType = "";

    public BrandRecord() {}

    public String getBrandCode() {
        return brandCode;
    }

    public String getBranderCode() {
        return branderCode;
    }

    public String getBranderName() {
        return branderName;
    }

    public String getBranderType() {
        return branderType;
    }

    public String getDate() {
        return date;
    }

    /**
     * Gives DateAdaptable users the unparsed date string, identical to what getDate returns.
     */
    @Override
    public String getDateForAdapter() {
        return date;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBranderCode(String branderCode) {
        this.branderCode = branderCode;
    }

    public void setBranderName(String branderName) {
        this.branderName = branderName;
    }

    public void setBranderType(String branderType) {
        this.branderType = branderType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, and the Parcel constructor must change in step with it. For
     * example, swapping brandCode and date here alone would make each come back in the other's
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.branderCode);
        dest.writeString(this.branderName);
        dest.writeString(this.brandCode);
        dest.writeString(this.date);
        dest.writeString(this.branderType);
    }

    /**
     * Being protected, only code in this package and subclasses can call it; BrandRecordCreator
     * does so.
     */
    protected BrandRecord(Parcel in) {
        this.branderCode = in.readString();
        this.branderName = in.readString();
        this.brandCode = in.readString();
        this.date = in.readString();
        this.branderType = in.readString();
    }

    public static final Parcelable.Creator<BrandRecord> CREATOR = new BrandRecordCreator();
}
