/*
 * Holds one vehicle listing record as eleven strings that Gson fills from the JSON keys named in
 * the annotations, and that Android can copy between components through a Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, and the shared CREATOR
 * rebuilds instances by calling that constructor. getDateForAdapter exposes the date string to
 * code that works with the DateAdaptable interface.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class ListingDetails implements Parcelable, DateAdaptable {
    @SerializedName("vin")
    private String vin = "";

    @SerializedName("date")
    private String date = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("listingId")
    private String listingId = "";

    @SerializedName("location")
    private String location = "";

    @SerializedName("primaryDamage")
    private String primaryDamage = "";

    @SerializedName("secondaryDamage")
    private String secondaryDamage = "";

    @SerializedName("odometer")
    private String odometer = "";

    @SerializedName("saleDocument")
    private String saleDocument = "";

    @SerializedName("estimatedDamage")
    private String estimatedDamage = "";

    @SerializedName("exteriorColor")
    private String exteriorColor = "";

    /**
     * Reads the strings in exactly the order writeToParcel wrote them, so a field added to one
     * method but not the other shifts every later value. The "" initializers run first and are
     * then overwritten, so a null written for a field comes back as null.
     */
    protected ListingDetails(Parcel in) {
        vin = in.readString();
        date = in.readString();
        type = in.readString();
        listingId = in.readString();
        location = in.readString();
        primaryDamage = in.readString();
        secondaryDamage = in.readString();
        odometer = in.readString();
        saleDocument = in.readString();
        estimatedDamage = in.readString();
        exteriorColor = in.readString();
    }

    @Override
    public String getDateForAdapter() {
        return date;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
     * VehicleListingCreator calls the protected constructor.
     */
    public static final Creator<ListingDetails> CREATOR = new VehicleListingCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(date);
        dest.writeString(type);
        dest.writeString(listingId);
        dest.writeString(location);
        dest.writeString(primaryDamage);
        dest.writeString(secondaryDamage);
        dest.writeString(odometer);
        dest.writeString(saleDocument);
        dest.writeString(estimatedDamage);
        dest.writeString(exteriorColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
