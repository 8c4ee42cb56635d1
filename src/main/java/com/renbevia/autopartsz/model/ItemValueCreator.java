/*
 * Rebuilds ItemValue objects from a Parcel through the protected constructor, and allocates typed
 * arrays for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemValueCreator implements Parcelable.Creator<ItemValue> {
    @Override
    public ItemValue createFromParcel(Parcel source) {
        return new ItemValue(source);
    }

    @Override
    public ItemValue[] newArray(int size) {
        return new ItemValue[size];
    }
}
