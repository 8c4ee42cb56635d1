/*
 * Holds three prices that Gson reads from the above, below and average keys, and passes them
 * through a Parcel as three doubles in that order. A key missing from the JSON leaves its value at
 * 0.0.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PriceRange implements Parcelable
{
    @SerializedName("above") private double above;
    @SerializedName("below") private double below;
    @SerializedName("average") private double average;

    public PriceRange() {}

    public double getAbove() {
        return above;
    }

    public double getAverage() {
        return average;
    }

    public double getBelow() {
        return below;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.above);
        dest.writeDouble(this.below);
        dest.writeDouble(this.average);
    }

    /**
     * Reads above, below and average in the order writeToParcel wrote them; swapping two reads
     * would swap the values without any error.
     */
    protected PriceRange(Parcel in) {
        this.above = in.readDouble();
        this.below = in.readDouble();
        this.average = in.readDouble();
    }

    public static final Parcelable.Creator<PriceRange> CREATOR = new PriceRangeCreator();
}
