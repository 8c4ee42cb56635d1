/*
 * Rebuilds ProductItem objects from a Parcel through ProductItem's parcel constructor, and
 * allocates typed arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductItemCreator implements Parcelable.Creator<ProductItem> {
    @Override
    public ProductItem createFromParcel(Parcel source) {
        return new ProductItem(source);
    }

    @Override
    public ProductItem[] newArray(int size) {
        return new ProductItem[size];
    }
}
