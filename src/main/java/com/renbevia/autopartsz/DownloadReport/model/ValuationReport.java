/*
 * Holds valuation figures for one vehicle that Gson reads from JSON, including a nested PriceRange
 * under the prices key. It passes through a Parcel field by field in declaration order. Only the
 * prices and vehicle values have getters.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ValuationReport implements Parcelable
{
    @SerializedName("vin") private String vin = "";
    @SerializedName("mean") private double mean;
    @SerializedName("count") private int count;
    @SerializedName("stdev") private int stdev;
    @SerializedName("period") private ArrayList<String> period;
    @SerializedName("prices") private PriceRange prices;
    @SerializedName("mileage") private double mileage;
    @SerializedName("vehicle") private String vehicle = "";
    @SerializedName("certainty") private float certainty;

    public ValuationReport() {}

    public PriceRange getPrices() {
        return prices;
    }

    public String getVehicle() {
        return vehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested PriceRange is written with writeParcelable, which stores its class name before
     * its fields so it can be rebuilt later; a null prices value is also accepted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeDouble(this.mean);
        dest.writeInt(this.count);
        dest.writeInt(this.stdev);
        dest.writeStringList(this.period);
        dest.writeParcelable(this.prices, flags);
        dest.writeDouble(this.mileage);
        dest.writeString(this.vehicle);
        dest.writeFloat(this.certainty);
    }

    protected ValuationReport(Parcel in) {
        this.vin = in.readString();
        this.mean = in.readDouble();
        this.count = in.readInt();
        this.stdev = in.readInt();
        this.period = in.createStringArrayList();
        // readParcelable needs PriceRange's class loader to find the class by the name written
        // earlier, and then builds it with PriceRange.CREATOR.
        this.prices = in.readParcelable(PriceRange.class.getClassLoader());
        this.mileage = in.readDouble();
        this.vehicle = in.readString();
        this.certainty = in.readFloat();
    }

    public static final Parcelable.Creator<ValuationReport> CREATOR = new ValuationReportCreator();
}
