// Stand-in for Google Maps GoogleMap (obfuscated c_2): a map that holds its camera, markers and listeners
// (the real library is not served here). Tests click with clickMarker / clickInfoWindow and read markers.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<Marker> markers = new ArrayList<>();
    public CameraUpdate camera;
    public com.google.android.gms.maps.model.c_2 shownMarker;
    public View infoWindow;
    private final UiSettings uiSettings = new UiSettings();
    Object adapter;
    c_3 infoWindowClickListener;
    GoogleMap.OnMarkerClickListener markerClickListener;
    ViewGroup frame;

    /** moveCamera */
    public void a(CameraUpdate update) {
        camera = update;
    }

    /** setInfoWindowAdapter */
    public void a(GoogleMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    /** getUiSettings */
    public UiSettings c() {
        return uiSettings;
    }

    /** addMarker */
    public com.google.android.gms.maps.model.c_2 a(com.google.android.gms.maps.model.d_2 options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** setOnMapLoadedCallback: the stand-in map is loaded as soon as it is ready. */
    public void a(final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(callback::i);
    }

    /** A tap on the marker: the click listener first, then the info window unless the listener consumed it. */
    public void clickMarker(com.google.android.gms.maps.model.c_2 marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick((Marker) marker)) {
            marker.c();
        }
    }

    /** A tap on the marker's info window. */
    public void clickInfoWindow(com.google.android.gms.maps.model.c_2 marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.a(marker);
        }
    }

    /** Opens the marker's info window (one at a time) inside the map's view. */
    public void showInfoWindow(com.google.android.gms.maps.model.c_2 marker) {
        View view = null;
        if (adapter instanceof a_2) {
            view = ((a_2) adapter).a(marker);
            view = view != null ? view : ((a_2) adapter).b(marker);
        } else if (adapter instanceof GoogleMap.InfoWindowAdapter) {
            view = ((GoogleMap.InfoWindowAdapter) adapter).a((Marker) marker);
            view = view != null ? view : ((GoogleMap.InfoWindowAdapter) adapter).b((Marker) marker);
        }
        if (view == null && frame != null) {
            TextView text = new TextView(frame.getContext());
            text.setText(marker.title + "\n" + marker.snippet);
            view = text;
        }
        hideInfoWindow();
        shownMarker = marker;
        infoWindow = view;
        if (frame != null && view != null && view.getParent() == null) {
            frame.addView(view);
        }
    }

    void hideInfoWindow() {
        if (frame != null && infoWindow != null) {
            frame.removeView(infoWindow);
        }
        shownMarker = null;
        infoWindow = null;
    }

    /** InfoWindowAdapter */
    public interface a_2 {
        /** getInfoWindow */
        View a(com.google.android.gms.maps.model.c_2 marker);

        /** getInfoContents */
        View b(com.google.android.gms.maps.model.c_2 marker);
    }

    /** OnMapLoadedCallback */
    public interface b_2 {
        /** onMapLoaded */
        void i();
    }

    /** OnInfoWindowClickListener */
    public interface c_3 {
        /** onInfoWindowClick */
        void a(com.google.android.gms.maps.model.c_2 marker);
    }
}
