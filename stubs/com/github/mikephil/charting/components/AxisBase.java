// Stand-in for MPAndroidChart AxisBase (the real library is not served here).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    public IAxisValueFormatter formatter;
    public float minimum = Float.NaN;
    public int labelCount = 6, axisLineColor = Color.GRAY;
    public boolean drawGridLines = true;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Only stores the value; the library also recomputes the axis range.
     */
    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }
}
