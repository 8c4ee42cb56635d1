/*
 * Rebuilds SearchResultOne objects from a Parcel through the protected constructor, and allocates
 * typed arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchResultOneCreator implements Parcelable.Creator<SearchResultOne> {
    @Override
    public SearchResultOne createFromParcel(Parcel source) {
        return new SearchResultOne(source);
    }

    @Override
    public SearchResultOne[] newArray(int size) {
        return new SearchResultOne[size];
    }
}
