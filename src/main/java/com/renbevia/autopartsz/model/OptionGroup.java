/*
 * Represents a named group of option values that Gson reads from JSON and OptionGroupCreator
 * rebuilds from a parcel. Gson fills key and values from the short JSON keys "k" and "v", while
 * name carries no annotation.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OptionGroup implements Parcelable {

  public static final Creator<OptionGroup> CREATOR = new OptionGroupCreator();

  @SerializedName(value = "k")
  private String key = "";

  @SerializedName(value = "v")
  private ArrayList<String> values = new ArrayList<>();

  private String name = "";

  public OptionGroup() {
    super();
  }

  protected OptionGroup(final Parcel in) {
    super();

    key = in.readString();
    values = in.createStringArrayList();
    name = in.readString();
  }

  public void setKey(final String key) {
    this.key = key;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public ArrayList<String> getValues() {
    return values;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Key, values, name must stay in this order, matching the reads in the parcel constructor.
    dest.writeString(key);
    dest.writeStringList(values);
    dest.writeString(name);
  }
}
