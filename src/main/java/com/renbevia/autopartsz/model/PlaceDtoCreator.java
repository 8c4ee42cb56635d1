/*
 * Rebuilds PlaceDto objects from a Parcel through the protected constructor, and allocates typed
 * arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceDtoCreator implements Parcelable.Creator<PlaceDto> {
    @Override
    public PlaceDto createFromParcel(Parcel source) {
        return new PlaceDto(source);
    }

    @Override
    public PlaceDto[] newArray(int size) {
        return new PlaceDto[size];
    }
}
