// Stand-in for Google Maps Marker (obfuscated c_2) (the real library is not served here).
package com.google.android.gms.maps.model;

public class c_2 {
    public final com.google.android.gms.maps.c_2 map;
    public final LatLng position;
    public final String title, snippet;
    public final BitmapDescriptor icon;

    c_2(com.google.android.gms.maps.c_2 map, d_2 options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    /** isInfoWindowShown */
    public boolean b() {
        return map.shownMarker == this;
    }

    /** showInfoWindow */
    public void c() {
        map.showInfoWindow(this);
    }
}
