/*
 * Lets Android rebuild SearchResultTwo values by dispatching on the parcel's leading source code
 * to the matching subclass, and allocates typed arrays.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchResultTwoCreator implements Parcelable.Creator<SearchResultTwo> {

    @Override
    public SearchResultTwo createFromParcel(Parcel source) {
        return SearchResultTwo.fromParcel(source);
    }

    @Override
    public SearchResultTwo[] newArray(int size) {
        return new SearchResultTwo[size];
    }
}
