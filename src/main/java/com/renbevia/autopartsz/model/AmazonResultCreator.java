package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AmazonResult, delegating straight to AmazonResult(Parcel).
 */
final class AmazonResultCreator implements Parcelable.Creator<AmazonResult> {
    @Override
    public AmazonResult createFromParcel(Parcel source) {
        return new AmazonResult(source);
    }

    @Override
    public AmazonResult[] newArray(int size) {
        return new AmazonResult[size];
    }
}
