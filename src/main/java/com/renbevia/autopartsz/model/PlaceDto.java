/*
 * Represents a place with a locality name, an address and coordinates. It is parceled between
 * components and persisted in PreferenceStore as the user's locality. saveUserLocality writes four
 * string preferences, and loadUserLocality reads them back, parses the coordinates and drops the
 * result unless isValid passes. Latitude and longitude use -9999.0 as an unset marker, both as the
 * constructor default and as the fallback when a stored string cannot be parsed.
 */
package com.renbevia.autopartsz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.PreferenceStore;

public class PlaceDto implements Parcelable {
    // -9999.0 marks a coordinate that has not been set
    private final double defaultCoordinate;
    private String localityName;
    private String address;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public PlaceDto() {
        this.defaultCoordinate = -9999.0D;
        this.localityName = "";
        this.address = "";
        this.latitude = -9999.0D;
        this.longitude = -9999.0D;
    }

    public static PlaceDto loadUserLocality() {
        // Only the name key gates the load. The other keys default to empty strings, and an empty
        // coordinate string fails to parse and leaves -9999.0, so isValid then rejects the result
        // and null is returned.
        if (PreferenceStore.contains("pref_user_locality_name")) {
            PlaceDto placeDto = new PlaceDto();
            placeDto.setLocalityName(PreferenceStore.getString("pref_user_locality_name", ""));
            placeDto.setAddress(PreferenceStore.getString("pref_user_locality_address", ""));
            placeDto.setLatitude(PreferenceStore.getString("pref_user_locality_latitude", ""));
            placeDto.setLongitude(PreferenceStore.getString("pref_user_locality_longitude", ""));
            return placeDto.isValid() ? placeDto : null;
        } else {
            return null;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * On a malformed string the error is logged and the coordinate falls back to the unset marker,
     * rather than keeping its previous value.
     */
    public void setLatitude(String latitude) {
        try {
            this.latitude = Double.parseDouble(latitude);
        } catch (NumberFormatException e) {
            AppUtils.logError("PlaceDto", e);
            this.latitude = -9999.0D;
        }

    }

    public void setLongitude(String longitude) {
        try {
            this.longitude = Double.parseDouble(longitude);
        } catch (NumberFormatException e) {
            AppUtils.logError("PlaceDto", e);
            this.longitude = -9999.0D;
        }

    }
    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    /**
     * The unset marker is not filtered here; hasCoordinates tells whether both values were set.
     */
    public LatLng toLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    public String getLocalityName() {
        return this.localityName;
    }

    public boolean hasCoordinates() {
        return this.latitude != -9999.0D && this.longitude != -9999.0D;
    }

    public boolean isValid() {
        if (this.latitude != -9999.0D && this.longitude != -9999.0D) {
            // Coordinates alone are not enough: at least one of locality name or address must be
            // non-empty. For example, an address with an empty name still passes.
            return !TextUtils.isEmpty(this.localityName)||!TextUtils.isEmpty(this.address);
        } else {
            return false;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localityName);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Creator<PlaceDto> CREATOR = new PlaceDtoCreator();

    public static void saveUserLocality(String localityName, String address, double latitude, double longitude) {
        PreferenceStore.putString("pref_user_locality_name", localityName);
        PreferenceStore.putString("pref_user_locality_address", address);
        // Coordinates are stored in Double's string form, so setLatitude and setLongitude can
        // parse them back on load.
        PreferenceStore.putString("pref_user_locality_latitude", "" + latitude);
        PreferenceStore.putString("pref_user_locality_longitude", "" + longitude);
    }

    /**
     * Defaults are set first and then overwritten in the order writeToParcel used: name, address,
     * latitude, longitude.
     */
    protected PlaceDto(Parcel in) {
        this.defaultCoordinate = -9999.0D;
        this.localityName = "";
        this.address = "";
        this.latitude = -9999.0D;
        this.longitude = -9999.0D;
        this.localityName = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
