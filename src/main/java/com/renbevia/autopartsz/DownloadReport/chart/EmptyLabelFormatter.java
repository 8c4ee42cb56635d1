/*
 * A value formatter that returns an empty string for every entry, so a chart using it draws no
 * value labels above its data points.
 */
package com.renbevia.autopartsz.DownloadReport.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;

public class EmptyLabelFormatter implements IValueFormatter {
    private DecimalFormat decimalFormat;
    {
        decimalFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        // All arguments are ignored, so every data set and every entry gets the same empty label.
        return "";
    }
}
