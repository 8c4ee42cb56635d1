/*
 * Recreates ItemInfo objects from a Parcel through ItemInfo(Parcel) and supplies ItemInfo arrays
 * for typed Parcel reads.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemInfoCreator implements Parcelable.Creator<ItemInfo> {
    @Override
    public ItemInfo createFromParcel(Parcel source) {
        return new ItemInfo(source);
    }

    @Override
    public ItemInfo[] newArray(int size) {
        return new ItemInfo[size];
    }
}
