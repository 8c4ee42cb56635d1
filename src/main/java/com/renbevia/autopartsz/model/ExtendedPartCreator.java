package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds ExtendedPart instances from a parcel for ExtendedPart.CREATOR, after the leading
 * data-source int that writeToParcel puts ahead of the base fields.
 */
final class ExtendedPartCreator implements Parcelable.Creator<ExtendedPart> {

  @Override
  public ExtendedPart createFromParcel(final Parcel parcel) {
    parcel.readInt();
    return new ExtendedPart(parcel);
  }

  @Override
  public ExtendedPart[] newArray(final int size) {
    return new ExtendedPart[size];
  }
}
