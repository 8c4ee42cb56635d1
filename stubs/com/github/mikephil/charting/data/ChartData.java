// Stand-in for MPAndroidChart ChartData: the data sets of a chart (the real library is not served here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class ChartData<T> {
    public final List<T> sets;
    public float textSize = 10f;
    public int textColor = Color.BLACK;

    protected ChartData(List<T> sets) {
        this.sets = sets;
    }

    /** getDataSetCount */
    public int b() {
        return sets.size();
    }

    /** getDataSetByIndex */
    public T a(int index) {
        return sets.get(index);
    }

    /** notifyDataChanged: the charts work out their bounds while drawing, so nothing is cached. */
    public void j() {
    }

    /** setValueTextSize (dp) */
    public void a(float size) {
        textSize = size;
    }

    /** setValueTextColor */
    public void b(int color) {
        textColor = color;
    }

    /** setDrawValues, for every set */
    public void a(boolean draw) {
        for (T set : sets) {
            ((DataSet<?>) set).drawValues = draw;
        }
    }

    /** setValueFormatter, for every set */
    public void a(c.b.a.a.e.f formatter) {
        for (T set : sets) {
            ((DataSet<?>) set).formatter = formatter;
        }
    }
}
