// Stand-in for Google Maps Marker, the real name of c_2; every marker the map adds is one of these
// (the real library is not served here).
package com.google.android.gms.maps.model;

public final class Marker extends c_2 {
    public Marker(com.google.android.gms.maps.c_2 map, d_2 options) {
        super(map, options);
    }
}
