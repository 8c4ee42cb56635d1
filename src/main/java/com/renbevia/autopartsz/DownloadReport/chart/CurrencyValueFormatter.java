/*
 * Formats chart axis values as grouped numbers with one decimal place followed by " $". For
 * example, 1500 becomes "1,500.0 $" and 0.04 becomes "0.0 $".
 */
package com.renbevia.autopartsz.DownloadReport.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class CurrencyValueFormatter implements IAxisValueFormatter {
    private DecimalFormat decimalFormat;
    {
        // A DecimalFormat built from a pattern alone takes its separators from the default locale,
        // so the grouping and decimal marks follow the device settings.
        decimalFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return decimalFormat.format(value) + " $";
    }
}
