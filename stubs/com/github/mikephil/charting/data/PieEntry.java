// Stand-in for MPAndroidChart PieEntry (the real library is not served here).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
