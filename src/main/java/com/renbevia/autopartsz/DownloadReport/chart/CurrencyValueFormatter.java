package com.renbevia.autopartsz.DownloadReport.chart;

import c.b.a.a.c.a_2;
import c.b.a.a.e.d_2;

import java.text.DecimalFormat;

public class CurrencyValueFormatter implements d_2 {
    private DecimalFormat decimalFormat;
    {
        // One decimal place is always shown, with digit grouping.
        decimalFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String a(float value, a_2 axis) {
        // 1234.56f formats as "1,234.6 $"; separators follow the default locale.
        return decimalFormat.format(value) + " $";
    }
}
