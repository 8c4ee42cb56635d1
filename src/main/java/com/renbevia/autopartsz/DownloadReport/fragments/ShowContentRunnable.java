/*
 * Runs on the UI thread after a market-value reply with success false, making the chart visible
 * again.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

class ShowContentRunnable implements Runnable {
    final MarketValueCallback outer;

    ShowContentRunnable(MarketValueCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.chart.setVisibility(View.VISIBLE);
    }
}
