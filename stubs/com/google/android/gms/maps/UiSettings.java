// Stand-in for Google Maps UiSettings: the map's control switches (the real library is not served here).
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean mapToolbar = true, zoomControls = true, myLocationButton = true;

    /** setMapToolbarEnabled */
    public void b(boolean enabled) {
        mapToolbar = enabled;
    }

    /** setZoomControlsEnabled */
    public void c(boolean enabled) {
        zoomControls = enabled;
    }

    /** setMyLocationButtonEnabled */
    public void d(boolean enabled) {
        myLocationButton = enabled;
    }
}
