/*
 * Carries a part result with title, subtitle and code on top of SearchResultTwo, and lets it
 * travel as a Parcelable. It has no setters, so within this class only the parcel constructor
 * fills these fields.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplePart extends SearchResultTwo {

  public static final Parcelable.Creator<SimplePart> CREATOR = new SimplePartCreator();

  private String title;

  private String subtitle;

  private String code;

  public SimplePart() {
    super(1);
  }

  protected SimplePart(final Parcel in) {
    super(in);

    title = in.readString();
    subtitle = in.readString();
    code = in.readString();
  }

  public String getCode() {
    return code;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Written ahead of the base fields because SimplePartCreator reads and drops one int first.
    dest.writeInt(getDataFrom());
    super.writeToParcel(dest, flags);

    dest.writeString(title);
    dest.writeString(subtitle);
    dest.writeString(code);
  }
}
