package com.renbevia.autopartsz.DownloadReport.fragments;

class MarketValueFormatter implements c.b.a.a.e.f {

    final ReportStatMarketValueFragment fragment;

    MarketValueFormatter(ReportStatMarketValueFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Label is "$" followed by entry.t(). The float value passed in is not used.
     */
    @Override
    public String a(float value, c.b.a.a.d.k entry, int dataSetIndex, c.b.a.a.j.k viewPortHandler) {
        return "$" + entry.t();
    }
}
