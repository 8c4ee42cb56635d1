package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds SimplePart instances from a parcel for SimplePart.CREATOR, after the leading data-source
 * int that writeToParcel puts ahead of the base fields.
 */
final class SimplePartCreator implements Parcelable.Creator<SimplePart> {

  @Override
  public SimplePart createFromParcel(final Parcel parcel) {
    parcel.readInt();
    return new SimplePart(parcel);
  }

  @Override
  public SimplePart[] newArray(final int size) {
    return new SimplePart[size];
  }
}
