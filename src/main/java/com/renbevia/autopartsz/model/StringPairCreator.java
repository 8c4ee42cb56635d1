/*
 * Recreates StringPair objects from a Parcel through the StringPair(Parcel) constructor and
 * supplies StringPair arrays of the requested size.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class StringPairCreator implements Parcelable.Creator<StringPair> {
    @Override
    public StringPair createFromParcel(Parcel source) {
        return new StringPair(source);
    }

    @Override
    public StringPair[] newArray(int size) {
        return new StringPair[size];
    }
}
