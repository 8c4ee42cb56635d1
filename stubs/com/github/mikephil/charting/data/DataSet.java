// Stand-in for MPAndroidChart DataSet: entries with their colours and value labels (the real library is not
// served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<E extends c.b.a.a.d.k> {
    public List<E> values;
    public final String label;
    public int[] colors = {Color.rgb(140, 234, 255)};
    public c.b.a.a.e.f formatter;
    public boolean drawValues = true;

    protected DataSet(List<E> values, String label) {
        this.values = values;
        this.label = label;
    }

    /** setValues */
    public void a(List<E> values) {
        this.values = values;
    }

    /** setColors */
    public void a(int... colors) {
        this.colors = colors;
    }

    /** setValueFormatter */
    public void a(c.b.a.a.e.f formatter) {
        this.formatter = formatter;
    }

    public int color(int index) {
        return colors[index % colors.length];
    }
}
