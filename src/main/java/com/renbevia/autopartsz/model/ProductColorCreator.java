/*
 * Rebuilds ProductColor objects from a Parcel through the protected constructor, and allocates
 * typed arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductColorCreator implements Parcelable.Creator<ProductColor> {
    @Override
    public ProductColor createFromParcel(Parcel source) {
        return new ProductColor(source);
    }

    @Override
    public ProductColor[] newArray(int size) {
        return new ProductColor[size];
    }
}
