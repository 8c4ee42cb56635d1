/*
 * Recreates Notification2 objects from a Parcel through its protected constructor and allocates
 * Notification2 arrays when Android unmarshals Parcelables.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationCreator implements Parcelable.Creator<Notification2> {
    @Override
    public Notification2 createFromParcel(Parcel source) {
        return new Notification2(source);
    }

    @Override
    public Notification2[] newArray(int size) {
        return new Notification2[size];
    }
}
