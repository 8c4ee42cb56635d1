// Stand-in for the journeyapps scanner's Size (the real library is not served here).
package com.journeyapps.barcodescanner;

public class Size {
    public final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
