/*
 * Rebuilds PartType objects from a Parcel through the protected constructor, and allocates typed
 * arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PartTypeCreator implements Parcelable.Creator<PartType> {
    @Override
    public PartType createFromParcel(Parcel source) {
        return new PartType(source);
    }

    @Override
    public PartType[] newArray(int size) {
        return new PartType[size];
    }
}
