/*
 * Tracks the page position of a paged list and is refreshed from each JSON response. It parcels as
 * four ints. updatePagination must see a response carrying "total" before hasMorePage can return
 * true or getNextPage can move past currentPage.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Pagination implements Parcelable {

  public static final Creator<Pagination> CREATOR = new PaginationCreator();

  private int pageSize = 10;

  /**
   * -1 means no parsed response has carried a total yet. While total stays -1, hasMorePage is
   * false.
   */
  private int total = -1;

  private int currentPage = 1;

  private int lastPage = 0;

  public Pagination() {
    super();
  }

  protected Pagination(final Parcel in) {
    super();

    pageSize = in.readInt();
    total = in.readInt();
    currentPage = in.readInt();
    lastPage = in.readInt();
  }

  public void updatePagination(final JSONObject entry) {
    // Total is taken from the first response that carries it and then kept, while the page numbers
    // are refreshed on every call.
    if (total == -1) {
      total = entry.optInt("total", -1);
    }
    currentPage = entry.optInt("current_page", 1);
    // Without last_page the current page counts as the last one, so hasMorePage turns false.
    lastPage = entry.optInt("last_page", currentPage);
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getNextPage() {
    if (total == -1) {
      return currentPage;
    } else {
      final int nextPage = currentPage + 1;
      // With currentPage 2 and lastPage 5 this returns 3; at 5 of 5 it stays at 5 instead of
      // overshooting.
      if (nextPage <= lastPage) {
        return nextPage;
      } else {
        return lastPage;
      }
    }
  }

  public boolean hasMorePage() {
    if (total == -1) {
      return false;
    }
    return currentPage < lastPage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(pageSize);
    dest.writeInt(total);
    dest.writeInt(currentPage);
    dest.writeInt(lastPage);
  }
}
