// Stand-in for Google Maps GoogleMap, the real name of c_2 (the real library is not served here).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap extends c_2 {

    /** clear */
    public void a() {
        markers.clear();
        hideInfoWindow();
    }

    /** setInfoWindowAdapter */
    public void a(c_2.a_2 adapter) {
        this.adapter = adapter;
    }

    /** setOnInfoWindowClickListener */
    public void a(c_2.c_3 listener) {
        infoWindowClickListener = listener;
    }

    /** setOnMarkerClickListener */
    public void a(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return (Marker) a((com.google.android.gms.maps.model.d_2) options);
    }

    public interface InfoWindowAdapter {
        /** getInfoWindow */
        View a(Marker marker);

        /** getInfoContents */
        View b(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
