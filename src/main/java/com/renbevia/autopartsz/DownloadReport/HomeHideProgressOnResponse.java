/*
 * Posted to the UI thread as soon as a report-request response arrives, before the response is
 * inspected, to refresh the search-enabled state.
 */
package com.renbevia.autopartsz.DownloadReport;

class HomeHideProgressOnResponse implements Runnable {

    final ReportRequestCallback callback;

    HomeHideProgressOnResponse(ReportRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.updateSearchEnabled();
    }
}
