// Stand-in for Google Maps MarkerOptions (the real library is not served here).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;

    public void position(LatLng position) {
        this.position = position;
    }

    public void title(String title) {
        this.title = title;
    }

    public void snippet(String snippet) {
        this.snippet = snippet;
    }

    public void icon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
