// Stand-in for Google Maps MarkerOptions (obfuscated d_2) (the real library is not served here).
package com.google.android.gms.maps.model;

public class d_2 {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;

    /** position */
    public void a(LatLng position) {
        this.position = position;
    }

    /** title */
    public void b(String title) {
        this.title = title;
    }

    /** snippet */
    public void a(String snippet) {
        this.snippet = snippet;
    }

    /** icon */
    public void a(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
