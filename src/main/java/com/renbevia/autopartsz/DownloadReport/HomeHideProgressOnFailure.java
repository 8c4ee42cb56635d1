/*
 * Posted to the UI thread when the report request fails, so the home screen refreshes its
 * search-enabled state there.
 */
package com.renbevia.autopartsz.DownloadReport;

class HomeHideProgressOnFailure implements Runnable {

    final ReportRequestCallback callback;

    HomeHideProgressOnFailure(ReportRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.updateSearchEnabled();
    }
}
