package com.renbevia.autopartsz.DownloadReport.fragments;

class MarketValueMinOffset implements c.b.a.a.e.e_2 {
    final ReportStatMarketValueFragment fragment;

    MarketValueMinOffset(ReportStatMarketValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public float a(c.b.a.a.g.b.e_2 dataSet, c.b.a.a.g.a.d_2 highlight) {
        // Same -10 for every data set and highlight.
        return -10f;
    }
}
