/*
 * Rebuilds Pagination objects for Pagination.CREATOR from the four ints writeToParcel writes, and
 * sizes arrays of them.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaginationCreator implements Parcelable.Creator<Pagination> {

  @Override
  public Pagination createFromParcel(final Parcel parcel) {
    return new Pagination(parcel);
  }

  @Override
  public Pagination[] newArray(final int size) {
    return new Pagination[size];
  }
}
