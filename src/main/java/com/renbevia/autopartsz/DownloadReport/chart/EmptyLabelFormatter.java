package com.renbevia.autopartsz.DownloadReport.chart;

import c.b.a.a.d.k;
import c.b.a.a.e.f;

import java.text.DecimalFormat;

public class EmptyLabelFormatter implements f {
    private DecimalFormat decimalFormat;
    {
        decimalFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String a(float value, k entry, int dataSetIndex, c.b.a.a.j.k viewPortHandler) {
        // Every value label is blank; the value, entry and viewport arguments are ignored.
        return "";
    }
}
