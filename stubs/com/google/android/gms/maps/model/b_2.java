// Stand-in for Google Maps BitmapDescriptorFactory (obfuscated b_2) (the real library is not served here).
package com.google.android.gms.maps.model;

public class b_2 {
    /** fromResource */
    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
