package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AmazonResult. It consumes the leading data-source int that writeToParcel puts
 * ahead of the base fields, then delegates to AmazonResult(Parcel).
 */
final class AmazonResultCreator implements Parcelable.Creator<AmazonResult> {
    @Override
    public AmazonResult createFromParcel(Parcel source) {
        source.readInt();
        return new AmazonResult(source);
    }

    @Override
    public AmazonResult[] newArray(int size) {
        return new AmazonResult[size];
    }
}
