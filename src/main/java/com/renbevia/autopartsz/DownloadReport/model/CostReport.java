/*
 * Holds a vehicle cost breakdown that Gson reads from snake_case JSON keys: a vehicle string,
 * three single numbers, and seven double arrays, one per cost category such as fuel, fees and
 * depreciation. It implements Parcelable, so a whole CostReport can be passed as one Parcel, with
 * each double and array written and read back in a fixed order.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CostReport implements Parcelable
{
    @SerializedName("vehicle") private String vehicle = "";
    @SerializedName("mileage_year") private double mileageYear;
    @SerializedName("mileage_start") private double mileageStart;
    @SerializedName("total_cost_sum") private double totalCostSum;

    /**
     * Each array keeps the length the JSON gives it, with no length check among them. A key absent
     * from the JSON leaves its array null, because the no-arg constructor assigns nothing.
     */
    @SerializedName("fees_cost") private double[] feesCost;
    @SerializedName("fuel_cost") private double[] fuelCost;
    @SerializedName("total_cost") private double[] totalCost;
    @SerializedName("repairs_cost") private double[] repairsCost;
    @SerializedName("insurance_cost") private double[] insuranceCost;
    @SerializedName("maintenance_cost") private double[] maintenanceCost;
    @SerializedName("depreciation_cost") private double[] depreciationCost;

    public CostReport() {}

    /**
     * Getters return the stored arrays themselves, so writing into a returned array changes this
     * report.
     */
    public double[] getDepreciationCost() {
        return depreciationCost;
    }

    public double[] getFeesCost() {
        return feesCost;
    }

    public double[] getFuelCost() {
        return fuelCost;
    }

    public double[] getInsuranceCost() {
        return insuranceCost;
    }

    public double[] getMaintenanceCost() {
        return maintenanceCost;
    }

    public double[] getRepairsCost() {
        return repairsCost;
    }

    public double getTotalCostSum() {
        return totalCostSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Arrays go through writeDoubleArray, which records the length first, so a null array is
     * written as a marker and comes back as null from createDoubleArray.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vehicle);
        dest.writeDouble(this.mileageYear);
        dest.writeDouble(this.mileageStart);
        dest.writeDouble(this.totalCostSum);
        dest.writeDoubleArray(this.feesCost);
        dest.writeDoubleArray(this.fuelCost);
        dest.writeDoubleArray(this.totalCost);
        dest.writeDoubleArray(this.repairsCost);
        dest.writeDoubleArray(this.insuranceCost);
        dest.writeDoubleArray(this.maintenanceCost);
        dest.writeDoubleArray(this.depreciationCost);
    }

    public String getVehicle() {
        return vehicle;
    }

    /**
     * Reads in the same order writeToParcel wrote: the string, the three doubles, then the seven
     * arrays from feesCost to depreciationCost.
     */
    protected CostReport(Parcel in) {
        this.vehicle = in.readString();
        this.mileageYear = in.readDouble();
        this.mileageStart = in.readDouble();
        this.totalCostSum = in.readDouble();
        this.feesCost = in.createDoubleArray();
        this.fuelCost = in.createDoubleArray();
        this.totalCost = in.createDoubleArray();
        this.repairsCost = in.createDoubleArray();
        this.insuranceCost = in.createDoubleArray();
        this.maintenanceCost = in.createDoubleArray();
        this.depreciationCost = in.createDoubleArray();
    }

    public static final Parcelable.Creator<CostReport> CREATOR = new CostReportCreator();
}
