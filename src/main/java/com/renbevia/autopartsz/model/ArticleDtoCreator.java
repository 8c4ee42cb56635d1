/*
 * Rebuilds CarImageDto objects from a Parcel through the CarImageDto(Parcel) constructor and
 * allocates typed CarImageDto arrays for Parcel list reads.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleDtoCreator implements Parcelable.Creator<CarImageDto> {
    @Override
    public CarImageDto createFromParcel(Parcel source) {
        return new CarImageDto(source);
    }

    @Override
    public CarImageDto[] newArray(int size) {
        return new CarImageDto[size];
    }
}
