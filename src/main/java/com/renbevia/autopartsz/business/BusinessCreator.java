/*
 * Parcelable.Creator for Business: delegates to Business's protected Parcel constructor and
 * allocates Business arrays.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;

final class BusinessCreator implements Parcelable.Creator<Business> {
    @Override
    public Business createFromParcel(Parcel source) {
        return new Business(source);
    }

    @Override
    public Business[] newArray(int size) {
        return new Business[size];
    }
}
