/*
 * Holds one theft record for a vehicle as seventeen public strings: vehicle details, theft and
 * recovery dates, status, and the contact details of the reporting source. Gson maps each JSON key
 * named in the annotations to its field. Parcels carry the object between Android components, with
 * writeToParcel and the Parcel constructor walking the fields in one fixed order.
 * TheftReportCreator, held in CREATOR, calls that constructor, and the getters and setters give
 * plain access to the same public fields, so callers can use either.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.DownloadReport.model2.DateAdaptable;

public class TheftReport implements Parcelable, DateAdaptable {
    /**
     * Every field starts as "", so an object built by the no-arg constructor and left partly
     * unfilled returns empty strings from its getters rather than null.
     */
    @SerializedName("vin")
    public String vin = "";

    @SerializedName("date")
    public String date = "";

    @SerializedName("theftStatus")
    public String theftStatus = "";

    @SerializedName("theftReportedState")
    public String theftReportedState = "";

    @SerializedName("reportId")
    public String reportId = "";

    @SerializedName("vehicleYear")
    public String vehicleYear = "";

    @SerializedName("vehicleMake")
    public String vehicleMake = "";

    @SerializedName("dateOfTheft")
    public String dateOfTheft = "";

    @SerializedName("dateOfRecovery")
    public String dateOfRecovery = "";

    @SerializedName("recordType")
    public String recordType = "";

    @SerializedName("sourceName")
    public String sourceName = "";

    @SerializedName("sourcePhone")
    public String sourcePhone = "";

    @SerializedName("sourceWebsite")
    public String sourceWebsite = "";

    @SerializedName("sourceCity")
    public String sourceCity = "";

    @SerializedName("sourceState")
    public String sourceState = "";

    @SerializedName("sourceZip")
    public String sourceZip = "";

    @SerializedName("source")
    public String source = "";

    /**
     * Lets Gson and callers create an empty instance; with it the field initializers run, and JSON
     * keys that are not present stay "".
     */
    public TheftReport() {}

    public String getDate() {
        return date;
    }

    /**
     * Returns the same value as getDate, the report date, not dateOfTheft or dateOfRecovery, which
     * are separate fields with their own getters.
     */
    @Override
    public String getDateForAdapter() {
        return date;
    }

    public String getDateOfRecovery() {
        return dateOfRecovery;
    }

    public String getDateOfTheft() {
        return dateOfTheft;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getReportId() {
        return reportId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourcePhone() {
        return sourcePhone;
    }

    public String getSourceState() {
        return sourceState;
    }

    public String getSourceWebsite() {
        return sourceWebsite;
    }

    public String getSourceZip() {
        return sourceZip;
    }

    public String getTheftReportedState() {
        return theftReportedState;
    }

    public String getTheftStatus() {
        return theftStatus;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public String getVin() {
        return vin;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateOfRecovery(String dateOfRecovery) {
        this.dateOfRecovery = dateOfRecovery;
    }

    public void setDateOfTheft(String dateOfTheft) {
        this.dateOfTheft = dateOfTheft;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourcePhone(String sourcePhone) {
        this.sourcePhone = sourcePhone;
    }

    public void setSourceState(String sourceState) {
        this.sourceState = sourceState;
    }

    public void setSourceWebsite(String sourceWebsite) {
        this.sourceWebsite = sourceWebsite;
    }

    public void setSourceZip(String sourceZip) {
        this.sourceZip = sourceZip;
    }

    public void setTheftReportedState(String theftReportedState) {
        this.theftReportedState = theftReportedState;
    }

    public void setTheftStatus(String theftStatus) {
        this.theftStatus = theftStatus;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Android finds this field by the exact name CREATOR; renaming it or making it non-static
     * stops Parcels from rebuilding a TheftReport.
     */
    public static final Creator<TheftReport> CREATOR = new TheftReportCreator();

    /**
     * Writes all seventeen fields as strings, vin first and source last; no keys are written, so
     * this order alone tells the reader which string is which.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(date);
        dest.writeString(theftStatus);
        dest.writeString(theftReportedState);
        dest.writeString(reportId);
        dest.writeString(vehicleYear);
        dest.writeString(vehicleMake);
        dest.writeString(dateOfTheft);
        dest.writeString(dateOfRecovery);
        dest.writeString(recordType);
        dest.writeString(sourceName);
        dest.writeString(sourcePhone);
        dest.writeString(sourceWebsite);
        dest.writeString(sourceCity);
        dest.writeString(sourceState);
        dest.writeString(sourceZip);
        dest.writeString(source);
    }

    /**
     * Must mirror writeToParcel one for one: for example, swapping dateOfTheft and dateOfRecovery
     * here would silently exchange the two dates after every round trip, with no error raised.
     */
    protected TheftReport(Parcel in) {
        vin = in.readString();
        date = in.readString();
        theftStatus = in.readString();
        theftReportedState = in.readString();
        reportId = in.readString();
        vehicleYear = in.readString();
        vehicleMake = in.readString();
        dateOfTheft = in.readString();
        dateOfRecovery = in.readString();
        recordType = in.readString();
        sourceName = in.readString();
        sourcePhone = in.readString();
        sourceWebsite = in.readString();
        sourceCity = in.readString();
        sourceState = in.readString();
        sourceZip = in.readString();
        source = in.readString();
    }

    /**
     * 0 means the Parcel holds no file descriptors, which holds because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
