/*
 * Recreates ProductInfo objects from a Parcel through the ProductInfo(Parcel) constructor and
 * supplies ProductInfo arrays of the requested size.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductInfoCreator implements Parcelable.Creator<ProductInfo> {
    @Override
    public ProductInfo createFromParcel(Parcel source) {
        return new ProductInfo(source);
    }

    @Override
    public ProductInfo[] newArray(int size) {
        return new ProductInfo[size];
    }
}
