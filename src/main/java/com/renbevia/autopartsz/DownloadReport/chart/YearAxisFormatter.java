package com.renbevia.autopartsz.DownloadReport.chart;

import c.b.a.a.c.a_2;
import c.b.a.a.e.d_2;

public class YearAxisFormatter implements d_2 {
    @Override
    public String a(float value, a_2 axis) {
        // The cast truncates toward zero, so 0.9f reads "Year 1" and 2f reads "Year 3".
        int index = (int)value;
        return "Year " + (index + 1);
    }
}
