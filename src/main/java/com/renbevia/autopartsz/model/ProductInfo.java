/*
 * Describes a product group by brand, numeric type and count, and derives a display name when none
 * was set. The fields are parcelled as type, brand, count, displayName, and the Parcel constructor
 * reads them back in that same order.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ProductInfo implements Parcelable {
    private String brand = "";
    private int type;
    private int count;
    private String displayName = "";

    public ProductInfo() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * A null or empty displayName falls back by type. With brand XYZ, type 1 gives "XYZ Auto
     * Parts" and type 2 gives "Tire XYZ". Any other type returns displayName as it stands, so the
     * default type 0 yields the empty string, and a null brand prints as "null".
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(displayName)) {
            if (type == 1) {
                return brand + " Auto Parts";
            } else if (type == 2) {
                return "Tire " + brand;
            }
        }

        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.brand);
        dest.writeInt(this.count);
        dest.writeString(this.displayName);
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    protected ProductInfo(Parcel in) {
        this.type = in.readInt();
        this.brand = in.readString();
        this.count = in.readInt();
        this.displayName = in.readString();
    }

    public static final Parcelable.Creator<ProductInfo> CREATOR = new ProductInfoCreator();
}
