// Stand-in for Google Maps UiSettings: the map's control switches (the real library is not served here).
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean mapToolbar = true, zoomControls = true, myLocationButton = true;

    /** Not identified; taken here as setMapToolbarEnabled, a guess. */
    public void b(boolean enabled) {
        mapToolbar = enabled;
    }

    /** Not identified; taken here as setZoomControlsEnabled, a guess. */
    public void c(boolean enabled) {
        zoomControls = enabled;
    }

    /** Not identified; taken here as setMyLocationButtonEnabled, a guess. */
    public void d(boolean enabled) {
        myLocationButton = enabled;
    }
}
