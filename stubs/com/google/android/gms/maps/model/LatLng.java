// Stand-in for Google Maps LatLng (the real library is not served here). a and b are the obfuscated names
// of latitude and longitude; both pairs hold the same values.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude, longitude, a, b;

    public LatLng(double latitude, double longitude) {
        this.latitude = a = latitude;
        this.longitude = b = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
