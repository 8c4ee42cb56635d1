/*
 * Models a saved search that Gson reads from JSON and SavedSearchCreator rebuilds from a parcel.
 * Make, year, model, engine and keyword each accept either an auto_parts_ key or a tires_ key, so
 * one class serves both JSON shapes.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SavedSearch implements Parcelable {

  public static final Creator<SavedSearch> CREATOR = new SavedSearchCreator();

  @SerializedName(value = "id")
  private long id;
  @SerializedName(value = "type")
  private int type;
  /**
   * The empty-string defaults keep getters from returning null when the no-argument constructor is
   * used and the JSON omits a key.
   */
  @SerializedName(value = "garage_name")
  private String garageName = "";
  /**
   * Either JSON name fills this field; the alternates on year, model, engine and keyword follow
   * the same rule.
   */
  @SerializedName(value = "auto_parts_make", alternate = {"tires_make"})
  private String make = "";
  @SerializedName(value = "auto_parts_year", alternate = {"tires_year"})
  private String year = "";
  @SerializedName(value = "auto_parts_model", alternate = {"tires_model"})
  private String model = "";
  /**
   * In the tires shape this field is filled from tires_option, since there is no tires_engine key.
   */
  @SerializedName(value = "auto_parts_engine", alternate = {"tires_option"})
  private String engine = "";
  @SerializedName(value = "auto_parts_keyword", alternate = {"tires_keyword"})
  private String keyword = "";

  public SavedSearch() {
    super();
  }

  protected SavedSearch(final Parcel in) {
    super();

    id = in.readLong();
    type = in.readInt();
    garageName = in.readString();
    make = in.readString();
    year = in.readString();
    model = in.readString();
    engine = in.readString();
    keyword = in.readString();
  }

  public String getEngine() {
    return engine;
  }

  public String getGarageName() {
    return garageName;
  }

  public long getId() {
    return id;
  }

  public String getKeyword() {
    return keyword;
  }

  public String getMake() {
    return make;
  }

  public String getModel() {
    return model;
  }

  public int getType() {
    return type;
  }

  public String getYear() {
    return year;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Parcel reads by position, not by name, so this order must match the parcel constructor
    // exactly. The order is id, type, garageName, make, year, model, engine, keyword.
    dest.writeLong(id);
    dest.writeInt(type);
    dest.writeString(garageName);
    dest.writeString(make);
    dest.writeString(year);
    dest.writeString(model);
    dest.writeString(engine);
    dest.writeString(keyword);
  }
}
