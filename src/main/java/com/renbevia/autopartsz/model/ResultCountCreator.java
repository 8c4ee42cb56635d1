/*
 * Rebuilds ResultCount objects from a Parcel through the protected constructor, and allocates
 * typed arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultCountCreator implements Parcelable.Creator<ResultCount> {
    @Override
    public ResultCount createFromParcel(Parcel source) {
        return new ResultCount(source);
    }

    @Override
    public ResultCount[] newArray(int size) {
        return new ResultCount[size];
    }
}
