// Stand-in for MPAndroidChart ViewPortHandler: the chart's content area (the real library is not served here).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF content = new RectF();
}
