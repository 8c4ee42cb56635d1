/*
 * Labels axis positions as years counting from one. The value is truncated to an int, so 0 gives
 * "Year 1" and 2.7 gives "Year 3".
 */
package com.renbevia.autopartsz.DownloadReport.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class YearAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int)value;
        return "Year " + (index + 1);
    }
}
