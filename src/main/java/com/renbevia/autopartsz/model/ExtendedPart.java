/*
 * Carries a part result with title, subtitle and code on top of SearchResultTwo, and lets it
 * travel as a Parcelable. ExtendedPartCreator first consumes the leading int. The protected
 * constructor then lets the base read its part before reading the three strings.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendedPart extends SearchResultTwo {

  public static final Parcelable.Creator<ExtendedPart> CREATOR = new ExtendedPartCreator();

  private String title;

  private String subtitle;

  private String code;

  public ExtendedPart() {
    // Passes 2 to the base constructor, where SimplePart passes 1.
    super(2);
  }

  protected ExtendedPart(final Parcel in) {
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

  public void setCode(final String code) {
    this.code = code;
  }

  public void setSubtitle(final String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // This int goes first because ExtendedPartCreator discards one int before calling the
    // constructor; dropping either side shifts every later read.
    dest.writeInt(getDataFrom());
    super.writeToParcel(dest, flags);

    dest.writeString(title);
    dest.writeString(subtitle);
    dest.writeString(code);
  }
}
