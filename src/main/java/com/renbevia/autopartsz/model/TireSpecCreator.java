/*
 * Recreates TireSpec objects from a Parcel through TireSpec(Parcel) and supplies TireSpec arrays
 * for typed Parcel reads.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TireSpecCreator implements Parcelable.Creator<TireSpec> {
    @Override
    public TireSpec createFromParcel(Parcel source) {
        return new TireSpec(source);
    }

    @Override
    public TireSpec[] newArray(int size) {
        return new TireSpec[size];
    }
}
