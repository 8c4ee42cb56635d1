// Stand-in for MPAndroidChart BarDataSet (the real library is not served here).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public String[] stackLabels = {};

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** The stand-in's entries carry no icons. */
    public void setDrawIcons(boolean draw) {
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }
}
