/*
 * Holds a postal address that Gson reads from JSON and that moves between Android components as a
 * Parcelable. formatAddress builds one display line, preferring the server's display lines over
 * the separate fields, and AddressCreator rebuilds instances through the protected Parcel
 * constructor.
 */
package com.renbevia.autopartsz.business;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {
    public static final Creator<Address> CREATOR = new AddressCreator();
    @SerializedName("address1")
    private String addressLine1;
    @SerializedName("address2")
    private String addressLine2;
    @SerializedName("address3")
    private String addressLine3;
    @SerializedName("city")
    private String city;
    @SerializedName("zip_code")
    private String zipCode;
    @SerializedName("country")
    private String country;
    @SerializedName("state")
    private String state;
    @SerializedName("display_address")
    private String[] displayAddress;

    /**
     * Strings start empty, so keys absent from the JSON, which Gson leaves alone after calling
     * this constructor, format as empty text. displayAddress stays null, so a new Address formats
     * through the field path.
     */
    public Address() {
        addressLine1 = "";
        addressLine2 = "";
        addressLine3 = "";
        city = "";
        zipCode = "";
        country = "";
        state = "";
    }

    public String formatAddress() {
        String address = "";
        // When displayAddress is present, its lines are joined with ", " and the other fields are
        // ignored.
        if (displayAddress != null) {
            address = TextUtils.join(", ", displayAddress);
        } else {
            // Only the first non-empty street line is used, since each later line is added only
            // while address is still empty. Example: lines "", "Suite 5" and "Rear" with city
            // Springfield, state IL and zip 62701 give "Suite 5, Springfield, IL 62701".
            if (!TextUtils.isEmpty(addressLine1)) {
                address += addressLine1;
            }
            if (TextUtils.isEmpty(address) && !TextUtils.isEmpty(addressLine2)) {
                address += addressLine2;
            }
            if (TextUtils.isEmpty(address) && !TextUtils.isEmpty(addressLine3)) {
                address += addressLine3;
            }
            if (!TextUtils.isEmpty(address)) {
                address += ", ";
            }
            address += city + ", " + state + " " + zipCode;
        }
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is read by position, so this write order must match the Parcel constructor exactly;
     * a new field goes in the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.addressLine3);
        dest.writeString(this.city);
        dest.writeString(this.zipCode);
        dest.writeString(this.country);
        dest.writeString(this.state);
        dest.writeStringArray(this.displayAddress);
    }

    protected Address(Parcel in) {
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.addressLine3 = in.readString();
        this.city = in.readString();
        this.zipCode = in.readString();
        this.country = in.readString();
        this.state = in.readString();
        this.displayAddress = in.createStringArray();
    }
}
