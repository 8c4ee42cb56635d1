/*
 * Holds thirteen tire measurements as strings, mapped by Gson from JSON keys that contain spaces
 * and a slash, and exposes them one at a time or as a positional array. writeToParcel, the Parcel
 * constructor, getSpecsArray and toString all follow the same field order, from size to revsMile.
 * Both a display that labels rows by index and a Parcel round trip depend on that order staying
 * fixed.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TireSpec implements Parcelable {
    /**
     * The SerializedName values hold the exact JSON keys, including the spaces and the slash in
     * Revs/Mile, which plain field names could not express.
     */
    @SerializedName("Size")
    private String size = "";

    @SerializedName("Diameter")
    private String diameter = "";

    @SerializedName("Width")
    private String width = "";

    @SerializedName("Rim Range")
    private String rimRange = "";

    @SerializedName("Measured Rim")
    private String measuredRim = "";

    @SerializedName("Tread Depth")
    private String treadDepth = "";

    @SerializedName("Load Range")
    private String loadRange = "";

    @SerializedName("Max Load")
    private String maxLoad = "";

    @SerializedName("Max psi")
    private String maxpsi = "";

    @SerializedName("Max Speed")
    private String maxSpeed = "";

    @SerializedName("Weight")
    private String weight = "";

    @SerializedName("Sidewall Letters")
    private String sidewallLetters = "";

    @SerializedName("Revs/Mile")
    private String revsMile = "";

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them. This is also the
     * only constructor, so Gson, finding no no-argument constructor, creates instances without
     * running the empty-string initializers, and any key absent from the JSON leaves its field
     * null.
     */
    protected TireSpec(Parcel in) {
        this.size = in.readString();
        this.diameter = in.readString();
        this.width = in.readString();
        this.rimRange = in.readString();
        this.measuredRim = in.readString();
        this.treadDepth = in.readString();
        this.loadRange = in.readString();
        this.maxLoad = in.readString();
        this.maxpsi = in.readString();
        this.maxSpeed = in.readString();
        this.weight = in.readString();
        this.sidewallLetters = in.readString();
        this.revsMile = in.readString();
    }

    /**
     * Static creator that the Parcel framework looks up to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<TireSpec> CREATOR = new TireSpecCreator();

    public String getDiameter() {
        return diameter;
    }

    public String getLoadRange() {
        return loadRange;
    }

    public String getMaxLoad() {
        return maxLoad;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getMaxpsi() {
        return maxpsi;
    }

    public String getMeasuredRim() {
        return measuredRim;
    }

    public String getRevsMile() {
        return revsMile;
    }

    public String getRimRange() {
        return rimRange;
    }

    public String getSidewallLetters() {
        return sidewallLetters;
    }

    public String getSize() {
        return size;
    }

    /**
     * Builds a new array on each call, so callers can change it without touching the fields.
     * Positions are fixed across the 13 entries: index 0 is size, 1 diameter, 2 width, 5
     * treadDepth, 9 maxSpeed and 12 revsMile. Any entry may be null when Gson found no key for it.
     */
    public String[] getSpecsArray() {
        return new String[]{
                size, diameter, width, rimRange, measuredRim,
                treadDepth, loadRange, maxLoad, maxpsi, maxSpeed,
                weight, sidewallLetters, revsMile
        };
    }

    public String getTreadDepth() {
        return treadDepth;
    }

    public String getWeight() {
        return weight;
    }

    public String getWidth() {
        return width;
    }

    /**
     * The setters replace the string as given, with no check on format or null.
     */
    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public void setLoadRange(String loadRange) {
        this.loadRange = loadRange;
    }

    public void setMaxLoad(String maxLoad) {
        this.maxLoad = maxLoad;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxpsi(String maxpsi) {
        this.maxpsi = maxpsi;
    }

    public void setMeasuredRim(String measuredRim) {
        this.measuredRim = measuredRim;
    }

    public void setRevsMile(String revsMile) {
        this.revsMile = revsMile;
    }

    public void setRimRange(String rimRange) {
        this.rimRange = rimRange;
    }

    public void setSidewallLetters(String sidewallLetters) {
        this.sidewallLetters = sidewallLetters;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTreadDepth(String treadDepth) {
        this.treadDepth = treadDepth;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Prints every field in the same order as getSpecsArray and the Parcel layout.
     */
    @Override
    public String toString() {
        return "TireSpec{" +
                "size='" + size + '\'' +
                ", diameter='" + diameter + '\'' +
                ", width='" + width + '\'' +
                ", rimRange='" + rimRange + '\'' +
                ", measuredRim='" + measuredRim + '\'' +
                ", treadDepth='" + treadDepth + '\'' +
                ", loadRange='" + loadRange + '\'' +
                ", maxLoad='" + maxLoad + '\'' +
                ", maxpsi='" + maxpsi + '\'' +
                ", maxSpeed='" + maxSpeed + '\'' +
                ", weight='" + weight + '\'' +
                ", sidewallLetters='" + sidewallLetters + '\'' +
                ", revsMile='" + revsMile + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields from size through revsMile. Changing this sequence without changing the
     * Parcel constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.size);
        dest.writeString(this.diameter);
        dest.writeString(this.width);
        dest.writeString(this.rimRange);
        dest.writeString(this.measuredRim);
        dest.writeString(this.treadDepth);
        dest.writeString(this.loadRange);
        dest.writeString(this.maxLoad);
        dest.writeString(this.maxpsi);
        dest.writeString(this.maxSpeed);
        dest.writeString(this.weight);
        dest.writeString(this.sidewallLetters);
        dest.writeString(this.revsMile);
    }


}
