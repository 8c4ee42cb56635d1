/*
 * Collects the full report for one vehicle: a VIN and report date set through setters, plus eight
 * lists of records that Gson fills from the JSON keys titles, jsi, lie, thefts, checks, accidents,
 * salvage and sale. The whole payload can travel as one Parcel, with the two strings first and the
 * lists after, each list rebuilt with its element type's CREATOR. Any list absent from the JSON
 * stays null, so callers of the getters must handle null as well as empty.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReportPayload implements Parcelable
{
    private String vin = "";

    private String reportDate = "";

    @SerializedName(value = "titles")
    private ArrayList<MeterReading> titles;

    @SerializedName(value = "jsi")
    private ArrayList<ExportRecord> jsiRecords;

    @SerializedName(value = "lie")
    private ArrayList<AgencyRecord> lienRecords;

    @SerializedName(value = "thefts")
    private ArrayList<TheftReport> theftRecords;

    /**
     * The JSON key "checks" feeds the BrandRecord list, just as "lie" feeds the AgencyRecord list,
     * so key names differ from field names here.
     */
    @SerializedName(value = "checks")
    private ArrayList<BrandRecord> brandRecords;

    @SerializedName(value = "accidents")
    private ArrayList<AccidentRecord> accidentRecords;

    @SerializedName(value = "salvage")
    private ArrayList<ListingDetails> salvageRecords;

    @SerializedName(value = "sale")
    private ArrayList<VehicleListing> saleRecords;

    public ReportPayload() {
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getReportDate() {
        return reportDate;
    }

    public ArrayList<AccidentRecord> getAccidentRecords() {
        return accidentRecords;
    }

    public ArrayList<BrandRecord> getBrandRecords() {
        return brandRecords;
    }

    public ArrayList<ExportRecord> getJsiRecords() {
        return jsiRecords;
    }

    public ArrayList<AgencyRecord> getLienRecords() {
        return lienRecords;
    }

    public ArrayList<VehicleListing> getSaleRecords() {
        return saleRecords;
    }

    public ArrayList<ListingDetails> getSalvageRecords() {
        return salvageRecords;
    }

    public ArrayList<TheftReport> getTheftRecords() {
        return theftRecords;
    }

    public ArrayList<MeterReading> getTitles() {
        return titles;
    }

    public String getVin() {
        return vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes each list's size and then each element's own writeToParcel. A null
     * list is written as a marker that createTypedArrayList turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.reportDate);
        dest.writeTypedList(this.titles);
        dest.writeTypedList(this.jsiRecords);
        dest.writeTypedList(this.lienRecords);
        dest.writeTypedList(this.theftRecords);
        dest.writeTypedList(this.brandRecords);
        dest.writeTypedList(this.accidentRecords);
        dest.writeTypedList(this.salvageRecords);
        dest.writeTypedList(this.saleRecords);
    }

    /**
     * The eight lists must be read in the order they were written, titles first and saleRecords
     * last, because each createTypedArrayList call consumes exactly one list's data.
     */
    protected ReportPayload(Parcel in) {
        this.vin = in.readString();
        this.reportDate = in.readString();
        this.titles = in.createTypedArrayList(MeterReading.CREATOR);
        this.jsiRecords = in.createTypedArrayList(ExportRecord.CREATOR);
        this.lienRecords = in.createTypedArrayList(AgencyRecord.CREATOR);
        this.theftRecords = in.createTypedArrayList(TheftReport.CREATOR);
        this.brandRecords = in.createTypedArrayList(BrandRecord.CREATOR);
        this.accidentRecords = in.createTypedArrayList(AccidentRecord.CREATOR);
        this.salvageRecords = in.createTypedArrayList(ListingDetails.CREATOR);
        this.saleRecords = in.createTypedArrayList(VehicleListing.CREATOR);
    }

    public static final Parcelable.Creator<ReportPayload> CREATOR = new ReportPayloadCreator();
}
