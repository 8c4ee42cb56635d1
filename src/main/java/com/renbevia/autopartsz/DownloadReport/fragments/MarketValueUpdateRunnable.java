/*
 * Runs on the UI thread with a decoded valuation. It stores the value on the fragment before
 * hiding progress and calling updateViews, so the redraw reads the new value.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.renbevia.autopartsz.DownloadReport.model.ValuationReport;

class MarketValueUpdateRunnable implements Runnable {
    final MarketValueCallback outer;
    final ValuationReport value;

    MarketValueUpdateRunnable(MarketValueCallback outer, ValuationReport value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public void run() {
        outer.fragment.marketValue = value;
        outer.fragment.progress.hide();
        outer.fragment.updateViews();
    }
}
