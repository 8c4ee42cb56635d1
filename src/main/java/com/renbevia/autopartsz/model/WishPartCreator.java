/*
 * Rebuilds WishPart objects for WishPart.CREATOR by delegating to the parcel constructor, and
 * sizes arrays of them.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WishPartCreator implements Parcelable.Creator<WishPart> {

  @Override
  public WishPart createFromParcel(final Parcel parcel) {
    return new WishPart(parcel);
  }

  @Override
  public WishPart[] newArray(final int size) {
    return new WishPart[size];
  }
}
