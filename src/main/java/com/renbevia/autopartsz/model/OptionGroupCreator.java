/*
 * Rebuilds OptionGroup objects for OptionGroup.CREATOR by delegating to the parcel constructor,
 * and sizes arrays of them.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionGroupCreator implements Parcelable.Creator<OptionGroup> {

  @Override
  public OptionGroup createFromParcel(final Parcel parcel) {
    return new OptionGroup(parcel);
  }

  @Override
  public OptionGroup[] newArray(final int size) {
    return new OptionGroup[size];
  }
}
