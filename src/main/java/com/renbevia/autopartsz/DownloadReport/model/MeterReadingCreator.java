/*
 * Rebuilds MeterReading objects from a Parcel through the protected Parcel constructor, and gives
 * Android typed arrays of them.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MeterReadingCreator implements Parcelable.Creator<MeterReading> {
    @Override
    public MeterReading createFromParcel(Parcel in) {
        return new MeterReading(in);
    }

    @Override
    public MeterReading[] newArray(int size) {
        return new MeterReading[size];
    }
}
