/*
 * Rebuilds SavedSearch objects for SavedSearch.CREATOR by delegating to the parcel constructor,
 * and sizes arrays of them.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedSearchCreator implements Parcelable.Creator<SavedSearch> {
  @Override
  public SavedSearch createFromParcel(Parcel in) {
    return new SavedSearch(in);
  }

  @Override
  public SavedSearch[] newArray(int size) {
    return new SavedSearch[size];
  }
}
