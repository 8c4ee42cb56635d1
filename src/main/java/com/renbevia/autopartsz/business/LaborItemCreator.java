/*
 * Parcelable.Creator for LaborItem: reads each item through LaborItem's protected Parcel
 * constructor and allocates LaborItem arrays for Parcel reads.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;

final class LaborItemCreator implements Parcelable.Creator<LaborItem> {
    @Override
    public LaborItem createFromParcel(Parcel source) {
        return new LaborItem(source);
    }

    @Override
    public LaborItem[] newArray(int size) {
        return new LaborItem[size];
    }
}
