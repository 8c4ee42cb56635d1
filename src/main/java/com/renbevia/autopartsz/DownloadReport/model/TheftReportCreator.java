/*
 * Turns a Parcel back into a TheftReport through its protected constructor and supplies arrays of
 * nulls of the requested size.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TheftReportCreator implements Parcelable.Creator<TheftReport> {
    @Override
    public TheftReport createFromParcel(Parcel in) {
        return new TheftReport(in);
    }

    @Override
    public TheftReport[] newArray(int size) {
        return new TheftReport[size];
    }
}
