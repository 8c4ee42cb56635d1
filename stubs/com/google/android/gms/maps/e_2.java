// Stand-in for Google Maps OnMapReadyCallback (obfuscated e_2) (the real library is not served here).
package com.google.android.gms.maps;

public interface e_2 {
    /** onMapReady */
    void a(c_2 map);
}
