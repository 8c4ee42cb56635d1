// Stand-in for Google Maps BitmapDescriptor: the drawable resource of a marker icon (the real library is not served here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
