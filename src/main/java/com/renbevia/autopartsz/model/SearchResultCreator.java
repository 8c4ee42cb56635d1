/*
 * Recreates TireSearchParams objects from a Parcel through the TireSearchParams(Parcel)
 * constructor and supplies TireSearchParams arrays of the requested size for list reads.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchResultCreator implements Parcelable.Creator<TireSearchParams> {
    @Override
    public TireSearchParams createFromParcel(Parcel source) {
        return new TireSearchParams(source);
    }

    @Override
    public TireSearchParams[] newArray(int size) {
        return new TireSearchParams[size];
    }
}
