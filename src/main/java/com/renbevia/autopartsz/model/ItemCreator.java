/*
 * Recreates PaginationInfo objects from a Parcel through its Parcel constructor and allocates
 * PaginationInfo arrays during Parcelable unmarshalling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<PaginationInfo> {
    @Override
    public PaginationInfo createFromParcel(Parcel source) {
        return new PaginationInfo(source);
    }

    @Override
    public PaginationInfo[] newArray(int size) {
        return new PaginationInfo[size];
    }
}
