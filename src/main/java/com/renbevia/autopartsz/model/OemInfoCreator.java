/*
 * Recreates OemInfo objects from a Parcel through its protected constructor and allocates OemInfo
 * arrays during Android unmarshalling.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OemInfoCreator implements Parcelable.Creator<OemInfo> {
    @Override
    public OemInfo createFromParcel(Parcel source) {
        return new OemInfo(source);
    }

    @Override
    public OemInfo[] newArray(int size) {
        return new OemInfo[size];
    }
}
