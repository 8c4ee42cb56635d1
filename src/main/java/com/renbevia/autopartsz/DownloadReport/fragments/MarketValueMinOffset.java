/*
 * Fill formatter that places the fill line at y = -10 for every line data set, whatever data set
 * or provider is passed in.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

class MarketValueMinOffset implements com.github.mikephil.charting.formatter.IFillFormatter {
    final ReportStatMarketValueFragment fragment;

    MarketValueMinOffset(ReportStatMarketValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider highlight) {
        return -10f;
    }
}
