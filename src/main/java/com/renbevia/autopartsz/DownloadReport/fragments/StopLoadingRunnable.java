/*
 * Runs on the UI thread to hide the market-value fragment's progress indicator without changing
 * any data.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

class StopLoadingRunnable implements Runnable {
    final ReportStatMarketValueFragment fragment;

    StopLoadingRunnable(ReportStatMarketValueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progress.hide();
    }
}
