package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a paint color's "products" array. No field of it is read by the app.
 */
public class ProductItem implements Parcelable {

    public ProductItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProductItem(Parcel in) {
    }

    public static final Parcelable.Creator<ProductItem> CREATOR = new ProductItemCreator();
}
