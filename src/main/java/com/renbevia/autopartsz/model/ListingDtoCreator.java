/*
 * Recreates VehicleInfo objects from a Parcel through the VehicleInfo(Parcel) constructor and
 * supplies VehicleInfo arrays of the requested size.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ListingDtoCreator implements Parcelable.Creator<VehicleInfo> {
    @Override
    public VehicleInfo createFromParcel(Parcel source) {
        return new VehicleInfo(source);
    }

    @Override
    public VehicleInfo[] newArray(int size) {
        return new VehicleInfo[size];
    }
}
