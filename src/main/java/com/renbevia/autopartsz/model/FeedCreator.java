/*
 * Recreates Feed objects from a Parcel through Feed(Parcel) and supplies Feed arrays for typed
 * Parcel reads.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCreator implements Parcelable.Creator<Feed> {
    @Override
    public Feed createFromParcel(Parcel source) {
        return new Feed(source);
    }

    @Override
    public Feed[] newArray(int size) {
        return new Feed[size];
    }
}
