// Stand-in for the journeyapps scanner's Size (obfuscated D) (the real library is not served here).
package com.journeyapps.barcodescanner;

public class D {
    public final int a, b;

    public D(int width, int height) {
        a = width;
        b = height;
    }
}
