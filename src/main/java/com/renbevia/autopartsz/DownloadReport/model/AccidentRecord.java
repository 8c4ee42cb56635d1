/*
 * Holds one accident entry of a vehicle report as thirty string fields that Gson fills from the
 * JSON keys named in each @SerializedName. Android can pass the record between components as a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel is read back by position and not by name. The date is also exposed
 * through DateAdaptable, so code working with that interface can read it alongside the other
 * record types that implement it.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class AccidentRecord implements Parcelable, DateAdaptable
{
    /**
     * Each field starts as an empty string, so an object whose fields were never assigned returns
     * "" rather than null. A field holding null, however, comes back as null after a Parcel round
     * trip.
     */
    @SerializedName(value = "vin") private String vin = "";

    @SerializedName(value = "date") private String date = "";

    @SerializedName(value = "type") private String type = "";

    @SerializedName(value = "reportId") private String reportId = "";

    /**
     * Vehicle, damage, crash and source details are kept as strings exactly as they arrive,
     * including numeric-looking values such as year, speed and estimated damage, so no parsing or
     * unit conversion happens here.
     */
    @SerializedName(value = "vehicleYear") private String vehicleYear = "";
    @SerializedName(value = "vehicleMake") private String vehicleMake = "";
    @SerializedName(value = "vehicleModel") private String vehicleModel = "";
    @SerializedName(value = "vehicleStyle") private String vehicleStyle = "";
    @SerializedName(value = "vehicleColor") private String vehicleColor = "";
    @SerializedName(value = "vehicleType") private String vehicleType = "";
    @SerializedName(value = "licenseState") private String licenseState = "";
    @SerializedName(value = "damageSeverity") private String damageSeverity = "";
    @SerializedName(value = "estimatedDamage") private String estimatedDamage = "";
    @SerializedName(value = "estimatedSpeed") private String estimatedSpeed = "";
    @SerializedName(value = "crashSeverity") private String crashSeverity = "";
    @SerializedName(value = "postedSpeed") private String postedSpeed = "";
    @SerializedName(value = "mannerOfCollision") private String mannerOfCollision = "";
    @SerializedName(value = "impactArea") private String impactArea = "";
    @SerializedName(value = "insuranceCompany") private String insuranceCompany = "";
    @SerializedName(value = "reportingAgency") private String reportingAgency = "";
    @SerializedName(value = "crashLocation") private String crashLocation = "";
    @SerializedName(value = "airbagsDeployed") private String airbagsDeployed = "";
    @SerializedName(value = "objectStruck") private String objectStruck = "";
    @SerializedName(value = "sourceName") private String sourceName = "";
    @SerializedName(value = "sourcePhone") private String sourcePhone = "";
    @SerializedName(value = "sourceWebsite") private String sourceWebsite = "";
    @SerializedName(value = "sourceCity") private String sourceCity = "";
    @SerializedName(value = "sourceState") private String sourceState = "";
    @SerializedName(value = "sourceZip") private String sourceZip = "";
    @SerializedName(value = "source") private String source = "";

    /**
     * Rebuilds a record from a Parcel written by writeToParcel, reading the thirty strings in the
     * same order, vin first and source last. Any field added, removed or reordered here must
     * change the same way in writeToParcel, or later values shift into the wrong fields. For
     * example, if the vin read were dropped, date would get the VIN string and each later field
     * would get the value meant for the one before it.
     */
    protected AccidentRecord(Parcel in) {
        this.vin = in.readString();
        this.date = in.readString();
        this.type = in.readString();
        this.reportId = in.readString();
        this.vehicleYear = in.readString();
        this.vehicleMake = in.readString();
        this.vehicleModel = in.readString();
        this.vehicleStyle = in.readString();
        this.vehicleColor = in.readString();
        this.vehicleType = in.readString();
        this.licenseState = in.readString();
        this.damageSeverity = in.readString();
        this.estimatedDamage = in.readString();
        this.estimatedSpeed = in.readString();
        this.crashSeverity = in.readString();
        this.postedSpeed = in.readString();
        this.mannerOfCollision = in.readString();
        this.impactArea = in.readString();
        this.insuranceCompany = in.readString();
        this.reportingAgency = in.readString();
        this.crashLocation = in.readString();
        this.airbagsDeployed = in.readString();
        this.objectStruck = in.readString();
        this.sourceName = in.readString();
        this.sourcePhone = in.readString();
        this.sourceWebsite = in.readString();
        this.sourceCity = in.readString();
        this.sourceState = in.readString();
        this.sourceZip = in.readString();
        this.source = in.readString();
    }

    /**
     * Android finds this creator through the static field named CREATOR when it unparcels an
     * AccidentRecord, such as in the typed list read by ReportPayload.
     */
    public static final Parcelable.Creator<AccidentRecord> CREATOR = new AccidentRecordCreator();

    /**
     * Supplies the unparsed date string for DateAdaptable; it is the same value read from the
     * "date" JSON key.
     */
    public String getDateForAdapter() {
        return date;
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors, only plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirty fields as strings in declaration order; flags go unused because nothing
     * nested is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.date);
        dest.writeString(this.type);
        dest.writeString(this.reportId);
        dest.writeString(this.vehicleYear);
        dest.writeString(this.vehicleMake);
        dest.writeString(this.vehicleModel);
        dest.writeString(this.vehicleStyle);
        dest.writeString(this.vehicleColor);
        dest.writeString(this.vehicleType);
        dest.writeString(this.licenseState);
        dest.writeString(this.damageSeverity);
        dest.writeString(this.estimatedDamage);
        dest.writeString(this.estimatedSpeed);
        dest.writeString(this.crashSeverity);
        dest.writeString(this.postedSpeed);
        dest.writeString(this.mannerOfCollision);
        dest.writeString(this.impactArea);
        dest.writeString(this.insuranceCompany);
        dest.writeString(this.reportingAgency);
        dest.writeString(this.crashLocation);
        dest.writeString(this.airbagsDeployed);
        dest.writeString(this.objectStruck);
        dest.writeString(this.sourceName);
        dest.writeString(this.sourcePhone);
        dest.writeString(this.sourceWebsite);
        dest.writeString(this.sourceCity);
        dest.writeString(this.sourceState);
        dest.writeString(this.sourceZip);
        dest.writeString(this.source);
    }
}
