/*
 * Creates AccidentRecord objects from a Parcel by calling its protected constructor, and allocates
 * typed arrays for unparceling.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AccidentRecordCreator implements Parcelable.Creator<AccidentRecord> {
    public AccidentRecord createFromParcel(Parcel source) {
        return new AccidentRecord(source);
    }

    public AccidentRecord[] newArray(int size) {
        return new AccidentRecord[size];
    }
}
