// Stand-in for MPAndroidChart ChartData: the data sets of a chart (the real library is not served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class ChartData<T> {
    public final List<T> sets;
    public float textSize = 10f;
    public int textColor = Color.BLACK;

    protected ChartData(List<T> sets) {
        this.sets = sets;
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public T getDataSetByIndex(int index) {
        return sets.get(index);
    }

    /** The charts work out their bounds while drawing, so nothing is cached. */
    public void notifyDataChanged() {
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        textSize = size;
    }

    public void setValueTextColor(int color) {
        textColor = color;
    }

    /** For every set. */
    public void setDrawValues(boolean draw) {
        for (T set : sets) {
            ((DataSet<?>) set).drawValues = draw;
        }
    }

    /** For every set. */
    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : sets) {
            ((DataSet<?>) set).formatter = formatter;
        }
    }
}
