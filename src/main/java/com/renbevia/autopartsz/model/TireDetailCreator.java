/*
 * Recreates TireDetail objects from a Parcel through the TireDetail(Parcel) constructor and
 * supplies TireDetail arrays of the requested size.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TireDetailCreator implements Parcelable.Creator<TireDetail> {
    @Override
    public TireDetail createFromParcel(Parcel source) {
        return new TireDetail(source);
    }

    @Override
    public TireDetail[] newArray(int size) {
        return new TireDetail[size];
    }
}
