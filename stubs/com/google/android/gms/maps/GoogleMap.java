// Stand-in for Google Maps GoogleMap: a map that holds its camera, markers and listeners
// (the real library is not served here). Tests click with clickMarker / clickInfoWindow and read markers.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    public CameraUpdate camera;
    public Marker shownMarker;
    public View infoWindow;
    private final UiSettings uiSettings = new UiSettings();
    InfoWindowAdapter adapter;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMarkerClickListener markerClickListener;
    ViewGroup frame;

    public void clear() {
        markers.clear();
        hideInfoWindow();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** The stand-in map is loaded as soon as it is ready. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on the marker: the click listener first, then the info window unless the listener consumed it. */
    public void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the marker's info window. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Opens the marker's info window (one at a time) inside the map's view. */
    public void showInfoWindow(Marker marker) {
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(marker);
            view = view != null ? view : adapter.getInfoContents(marker);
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

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
