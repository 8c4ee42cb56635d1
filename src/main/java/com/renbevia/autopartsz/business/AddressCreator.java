/*
 * Parcelable.Creator for Address: rebuilds instances through Address's protected Parcel
 * constructor and allocates Address arrays of a given size.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator implements Parcelable.Creator<Address> {
    @Override
    public Address createFromParcel(Parcel source) {
        return new Address(source);
    }

    @Override
    public Address[] newArray(int size) {
        return new Address[size];
    }
}
