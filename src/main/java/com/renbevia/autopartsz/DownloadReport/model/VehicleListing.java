/*
 * Holds one sale listing for a vehicle as twelve private strings (price, mileage, year, color and
 * seller details) that Gson fills from the JSON keys named in the annotations. It crosses Android
 * component boundaries through a Parcel, with writeToParcel and the Parcel constructor using one
 * fixed field order. Only the date can be read from outside, through getDateForAdapter.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class VehicleListing implements Parcelable, DateAdaptable {

    @SerializedName("vin")
    private String vin = "";

    @SerializedName("date")
    private String date = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("listingPrice")
    private String listingPrice = "";

    @SerializedName("vehicleMileage")
    private String vehicleMileage = "";

    @SerializedName("vehicleYear")
    private String vehicleYear = "";

    @SerializedName("vehicleColor")
    private String vehicleColor = "";

    @SerializedName("sellerType")
    private String sellerType = "";

    @SerializedName("sellerName")
    private String sellerName = "";

    @SerializedName("sellerCity")
    private String sellerCity = "";

    @SerializedName("sellerState")
    private String sellerState = "";

    @SerializedName("sellerZip")
    private String sellerZip = "";

    /**
     * Reads twelve strings in the order writeToParcel writes them, vin through sellerZip; the
     * Parcel carries no field names, so any reordered or added field must change both methods
     * together.
     */
    protected VehicleListing(Parcel in) {
        vin = in.readString();
        date = in.readString();
        type = in.readString();
        listingPrice = in.readString();
        vehicleMileage = in.readString();
        vehicleYear = in.readString();
        vehicleColor = in.readString();
        sellerType = in.readString();
        sellerName = in.readString();
        sellerCity = in.readString();
        sellerState = in.readString();
        sellerZip = in.readString();
    }

    @Override
    public String getDateForAdapter() {
        return date;
    }

    /**
     * Android reads this static field by name to rebuild a VehicleListing from a Parcel.
     */
    public static final Creator<VehicleListing> CREATOR = new SaleRecordCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(date);
        dest.writeString(type);
        dest.writeString(listingPrice);
        dest.writeString(vehicleMileage);
        dest.writeString(vehicleYear);
        dest.writeString(vehicleColor);
        dest.writeString(sellerType);
        dest.writeString(sellerName);
        dest.writeString(sellerCity);
        dest.writeString(sellerState);
        dest.writeString(sellerZip);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
