/*
 * Rebuilds ReportInfo objects from a Parcel through the protected constructor, and allocates typed
 * arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportInfoCreator implements Parcelable.Creator<ReportInfo> {
    @Override
    public ReportInfo createFromParcel(Parcel source) {
        return new ReportInfo(source);
    }

    @Override
    public ReportInfo[] newArray(int size) {
        return new ReportInfo[size];
    }
}
