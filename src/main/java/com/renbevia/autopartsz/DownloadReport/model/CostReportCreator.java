/*
 * Lets the Parcelable framework rebuild CostReport objects by calling the CostReport(Parcel)
 * constructor, and makes typed arrays of a requested size.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for CostReport, delegating to CostReport(Parcel).
 */
final class CostReportCreator implements Parcelable.Creator<CostReport> {
    @Override
    public CostReport createFromParcel(Parcel source) {
        return new CostReport(source);
    }

    @Override
    public CostReport[] newArray(int size) {
        // Every slot starts as null.
        return new CostReport[size];
    }
}
