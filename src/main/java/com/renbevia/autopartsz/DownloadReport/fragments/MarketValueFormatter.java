package com.renbevia.autopartsz.DownloadReport.fragments;

class MarketValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {

    final ReportStatMarketValueFragment fragment;

    MarketValueFormatter(ReportStatMarketValueFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Label is "$" followed by entry.getX(). The float value passed in is not used.
     */
    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        return "$" + entry.getX();
    }
}
