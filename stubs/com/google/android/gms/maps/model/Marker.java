// Stand-in for Google Maps Marker; every marker the map adds is one of these (the real library is not served here).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    public final GoogleMap map;
    public final LatLng position;
    public final String title, snippet;
    public final BitmapDescriptor icon;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public boolean isInfoWindowShown() {
        return map.shownMarker == this;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
