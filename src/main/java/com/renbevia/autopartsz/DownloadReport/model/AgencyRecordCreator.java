/*
 * Lets the Parcelable framework rebuild AgencyRecord objects by calling the AgencyRecord(Parcel)
 * constructor, and makes typed arrays of a requested size.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AgencyRecord, delegating to AgencyRecord(Parcel).
 */
final class AgencyRecordCreator implements Parcelable.Creator<AgencyRecord> {
    @Override
    public AgencyRecord createFromParcel(Parcel source) {
        return new AgencyRecord(source);
    }

    @Override
    public AgencyRecord[] newArray(int size) {
        // Every slot starts as null.
        return new AgencyRecord[size];
    }
}
