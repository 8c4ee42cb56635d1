/*
 * Parcelable.Creator for AuthToken. newArray returns an array of the given size with every slot
 * null, for the Parcel code to fill.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AuthToken, delegating to AuthToken(Parcel).
 */
final class AuthTokenCreator implements Parcelable.Creator<AuthToken> {
    @Override
    public AuthToken createFromParcel(Parcel source) {
        return new AuthToken(source);
    }

    @Override
    public AuthToken[] newArray(int size) {
        return new AuthToken[size];
    }
}
