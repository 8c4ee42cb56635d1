/*
 * Models a wishlist entry with an id, a wishlist name and a part number. Gson reads it from JSON
 * and WishPartCreator rebuilds it from a parcel. The wishlist name and the part number each accept
 * a parts_ key or a tires_ key.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WishPart implements Parcelable {

  public static final Creator<WishPart> CREATOR = new WishPartCreator();

  /**
   * The empty-string defaults keep getters non-null when the no-argument constructor is used and
   * the JSON omits a key.
   */
  @SerializedName(value = "id")
  private String id = "";
  @SerializedName(value = "parts_wishlist", alternate = {"tires_wishlist"})
  private String wishListName = "";
  @SerializedName(value = "parts_number", alternate = {"tires_number"})
  private String partNumber = "";

  public WishPart() {
    super();
  }

  protected WishPart(final Parcel in) {
    super();

    id = in.readString();
    wishListName = in.readString();
    partNumber = in.readString();
  }

  public String getId() {
    return id;
  }

  public String getPartNumber() {
    return partNumber;
  }

  public String getWishListName() {
    return wishListName;
  }

  @Override
  public String toString() {
    return "WishPartDto{" +
        "id='" + id + '\'' +
        ", wishListName='" + wishListName + '\'' +
        ", partNumber='" + partNumber + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // The parcel constructor reads id, wishListName, partNumber in this order, so reordering
    // either side swaps the values.
    dest.writeString(id);
    dest.writeString(wishListName);
    dest.writeString(partNumber);
  }
}
