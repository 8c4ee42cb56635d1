// Stand-in for MPAndroidChart DataSet: entries with their colours and value labels (the real library is not
// served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class DataSet<E extends Entry> {
    public List<E> values;
    public final String label;
    public int[] colors = {Color.rgb(140, 234, 255)};
    public IValueFormatter formatter;
    public boolean drawValues = true;

    /**
     * A null list stays null here; the library swaps in an empty list and works out the bounds.
     */
    protected DataSet(List<E> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<E> values) {
        this.values = values;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int color(int index) {
        return colors[index % colors.length];
    }
}
