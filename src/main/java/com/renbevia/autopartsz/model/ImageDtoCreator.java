/*
 * Recreates VehicleOption objects from a Parcel through the VehicleOption(Parcel) constructor and
 * supplies VehicleOption arrays of the requested size.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageDtoCreator implements Parcelable.Creator<VehicleOption> {
    @Override
    public VehicleOption createFromParcel(Parcel source) {
        return new VehicleOption(source);
    }

    @Override
    public VehicleOption[] newArray(int size) {
        return new VehicleOption[size];
    }
}
