/*
 * Rebuilds UserInfo objects from a Parcel through UserInfo's parcel constructor, and allocates
 * typed arrays of UserInfo for Android's parceling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReferenceItemCreator implements Parcelable.Creator<UserInfo> {
    @Override
    public UserInfo createFromParcel(Parcel source) {
        return new UserInfo(source);
    }

    @Override
    public UserInfo[] newArray(int size) {
        return new UserInfo[size];
    }
}
