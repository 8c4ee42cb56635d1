// Stand-in for MPAndroidChart Entry, the real name of c.b.a.a.d.k (the real library is not served here).
package com.github.mikephil.charting.data;

public class Entry extends c.b.a.a.d.k {
    public Entry(float x, float y) {
        super(x, y);
    }
}
