/*
 * Holds one report entry of nine strings that Gson reads from the keys on each field, date through
 * intendedForExport. It passes through a Parcel in that same order. It implements DateAdaptable,
 * so its date can be read the same way as other record types'.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class ExportRecord implements Parcelable, DateAdaptable
{
    @SerializedName(value = "date") public String date = "";

    @SerializedName(value = "recordType") public String recordType = "";

    @SerializedName(value = "branderName") public String branderName = "";

    @SerializedName(value = "branderCity") public String branderCity = "";

    @SerializedName(value = "branderState") public String branderState = "";

    @SerializedName(value = "branderEmail") public String branderEmail = "";

    @SerializedName(value = "branderPhone") public String branderPhone = "";

    @SerializedName(value = "vehicleDisposition") public String vehicleDisposition = "";

    /**
     * intendedForExport stays a string, so whatever text the JSON holds is kept as is rather than
     * turned into a boolean.
     */
    @SerializedName(value = "intendedForExport") public String intendedForExport = "";

    public ExportRecord() {}

    /**
     * Returns the raw date text; nothing is parsed, so the format is whatever the JSON carried.
     */
    @Override
    public String getDateForAdapter() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.recordType);
        dest.writeString(this.branderName);
        dest.writeString(this.branderCity);
        dest.writeString(this.branderState);
        dest.writeString(this.branderEmail);
        dest.writeString(this.branderPhone);
        dest.writeString(this.vehicleDisposition);
        dest.writeString(this.intendedForExport);
    }

    /**
     * Reading order must match writeToParcel exactly, date first and intendedForExport last, or
     * every later field shifts by one.
     */
    protected ExportRecord(Parcel in) {
        this.date = in.readString();
        this.recordType = in.readString();
        this.branderName = in.readString();
        this.branderCity = in.readString();
        this.branderState = in.readString();
        this.branderEmail = in.readString();
        this.branderPhone = in.readString();
        this.vehicleDisposition = in.readString();
        this.intendedForExport = in.readString();
    }

    public static final Parcelable.Creator<ExportRecord> CREATOR = new ExportRecordCreator();
}
