package com.renbevia.autopartsz.autoRepairShop.fragments;

// Shows the marker's info window from a map callback, unless it is already shown.
class MarkerInfoWindowShower implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
    /**
     * Holds the exact marker object returned when it was added, so the callback acts on that one
     * marker.
     */
    final com.google.android.gms.maps.model.Marker marker;
    final RepairShopDetailsFragment fragment;
    MarkerInfoWindowShower(
            RepairShopDetailsFragment f,
            com.google.android.gms.maps.model.Marker m)
    {
        fragment = f;
        marker = m;
    }
    @Override
    public void onMapLoaded() {
        if (!marker.isInfoWindowShown())
            marker.showInfoWindow();
    }
}
