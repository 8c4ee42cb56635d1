// Stand-in for Google Maps MarkerOptions, the real name of d_2 (the real library is not served here).
package com.google.android.gms.maps.model;

public final class MarkerOptions extends d_2 {
}
