/*
 * Holds one agency entry as four strings keyed by recordType, vin, date and agency in the JSON,
 * all starting empty. It offers public fields, getters and setters, plus Parcel support that
 * writes and reads the strings in that same order.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class AgencyRecord implements Parcelable, DateAdaptable
{
    @SerializedName(value = "recordType") public String recordType = "";

    @SerializedName(value = "vin") public String vin = "";

    @SerializedName(value = "date") public String date = "";

    @SerializedName(value = "agency") public String agency = "";

    public AgencyRecord() {
    }

    public String getAgency() {
        return agency;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the same date string as getDate, for code that handles DateAdaptable records.
     */
    @Override
    public String getDateForAdapter() {
        return date;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getVin() {
        return vin;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order recordType, vin, date, agency must stay identical to the Parcel constructor below,
     * since values are read back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordType);
        dest.writeString(this.vin);
        dest.writeString(this.date);
        dest.writeString(this.agency);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them; a null written there comes
     * back as null, not as an empty string.
     */
    protected AgencyRecord(Parcel in) {
        this.recordType = in.readString();
        this.vin = in.readString();
        this.date = in.readString();
        this.agency = in.readString();
    }

    public static final Parcelable.Creator<AgencyRecord> CREATOR = new AgencyRecordCreator();
}
