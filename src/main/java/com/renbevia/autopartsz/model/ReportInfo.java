/*
 * Holds a report tied to a VIN, with a PDF link and two millisecond timestamps that Gson fills
 * from the JSON keys. Remaining validity comes from the stored current time and the invalidation
 * time. The object is parceled for passing between components.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReportInfo implements Parcelable {
    @SerializedName("vin")
    private String vin = "";
    @SerializedName("current_timestamp_ms")
    private long currentTimestampMs = 0;
    @SerializedName("actual_report_invalidate_timestamp_ms")
    private long invalidateTimestampMs = 0;
    @SerializedName("pdf_url")
    private String pdfUrl = "";

    public ReportInfo() {
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setInvalidateTimestamp(long invalidateTimestampMs) {
        this.invalidateTimestampMs = invalidateTimestampMs;
    }

    public void setCurrentTimestamp(long currentTimestampMs) {
        this.currentTimestampMs = currentTimestampMs;
    }

    public long getInvalidateTimestamp() {
        return invalidateTimestampMs;
    }

    public long getCurrentTimestamp() {
        return currentTimestampMs;
    }

    public long getRemainingTime() {
        // Gives the milliseconds left before invalidation, measured from the stored current
        // timestamp rather than the device clock. For example, 5000 and 2000 give 3000, and a
        // negative result means the time has already passed.
        return invalidateTimestampMs - currentTimestampMs;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeLong(this.currentTimestampMs);
        dest.writeLong(this.invalidateTimestampMs);
        dest.writeString(this.pdfUrl);
    }

    /**
     * Reads in writeToParcel's order: vin, current timestamp, invalidation timestamp, PDF URL.
     */
    protected ReportInfo(Parcel in) {
        this.vin = in.readString();
        this.currentTimestampMs = in.readLong();
        this.invalidateTimestampMs = in.readLong();
        this.pdfUrl = in.readString();
    }

    public static final Creator<ReportInfo> CREATOR = new ReportInfoCreator();
}
