// Stand-in for MPAndroidChart BarEntry: a stacked bar (the real library is not served here).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public final float[] values;

    public BarEntry(float x, float[] values) {
        super(x, sum(values));
        this.values = values;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        return sum;
    }
}
