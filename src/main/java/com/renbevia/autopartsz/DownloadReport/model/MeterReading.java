/*
 * Carries one odometer reading as six public strings, mapped from JSON by the annotations and
 * passed through Parcels by writeToParcel and the Parcel constructor in the same field order.
 * MeterReadingCreator, held in CREATOR, turns a Parcel back into an instance. The getters and
 * setters read and write the same public fields.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class MeterReading implements Parcelable, DateAdaptable {

    @SerializedName("date")
    public String date = "";

    @SerializedName("state")
    public String state = "";

    @SerializedName("vin")
    public String vin = "";

    @SerializedName("meter")
    public String meter = "";

    @SerializedName("meterUnit")
    public String meterUnit = "";

    @SerializedName("current")
    public String current = "";

    /**
     * Lets Gson and other callers create an instance that keeps the "" defaults, so a JSON key
     * that is absent leaves its field as an empty string rather than null.
     */
    public MeterReading() {}

    public String getCurrent() {
        return current;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String getDateForAdapter() {
        return date;
    }

    public String getMeter() {
        return meter;
    }

    public String getMeterUnit() {
        return meterUnit;
    }

    public String getState() {
        return state;
    }

    public String getVin() {
        return vin;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public void setMeterUnit(String meterUnit) {
        this.meterUnit = meterUnit;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public static final Creator<MeterReading> CREATOR = new MeterReadingCreator();

    /**
     * Field order here is the wire format: the Parcel constructor must read date, state, vin,
     * meter, meterUnit and current in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(state);
        dest.writeString(vin);
        dest.writeString(meter);
        dest.writeString(meterUnit);
        dest.writeString(current);
    }

    protected MeterReading(Parcel in) {
        date = in.readString();
        state = in.readString();
        vin = in.readString();
        meter = in.readString();
        meterUnit = in.readString();
        current = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
