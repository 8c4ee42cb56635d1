package com.renbevia.autopartsz.autoRepairShop.fragments;

// Shows the marker's info window from a map callback, unless it is already shown.
class MarkerInfoWindowShower implements com.google.android.gms.maps.c_2.b_2 {
    /**
     * Holds the exact marker object returned when it was added, so the callback acts on that one
     * marker.
     */
    final com.google.android.gms.maps.model.c_2 marker;
    final RepairShopDetailsFragment fragment;
    MarkerInfoWindowShower(
            RepairShopDetailsFragment f,
            com.google.android.gms.maps.model.c_2 m)
    {
        fragment = f;
        marker = m;
    }
    @Override
    public void i() {
        if (!marker.b())
            marker.c();
    }
}
