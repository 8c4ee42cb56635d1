/*
 * Parcelable bundle of tire search criteria. The search type is fixed at construction, and the
 * seven text fields are set one by one. All eight values travel through a Parcel in one fixed
 * order, whatever the type, so the receiving screen gets back exactly what the sender filled in.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tire search criteria. Search type 0 is by vehicle (make, year, model, option), 1 by size
 * (width, height, diameter) and 2 by base diameter.
 */
public class TireSearchParams implements Parcelable {
    /**
     * Set only by the constructor; there is no setter, so the type cannot change after creation.
     */
    private int searchType;
    /**
     * Text fields start as "", so fields the chosen type does not use parcel as empty strings
     * rather than null.
     */
    private String make = "";
    private String year = "";
    private String model = "";
    private String option = "";
    private String width = "";
    private String height = "";
    private String diameter = "";

    public TireSearchParams(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int and then seven strings in declaration order, whatever the search type.
        dest.writeInt(this.searchType);
        dest.writeString(this.make);
        dest.writeString(this.year);
        dest.writeString(this.model);
        dest.writeString(this.option);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.diameter);
    }

    /**
     * Must read in exactly the write order; reading year before make, say, would put the year text
     * into make and shift every later field.
     */
    protected TireSearchParams(Parcel in) {
        this.searchType = in.readInt();
        this.make = in.readString();
        this.year = in.readString();
        this.model = in.readString();
        this.option = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.diameter = in.readString();
    }

    public static final Parcelable.Creator<TireSearchParams> CREATOR = new SearchResultCreator();
}
