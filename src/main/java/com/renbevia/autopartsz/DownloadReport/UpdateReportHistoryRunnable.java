/*
 * On the UI thread, hides the home screen's loading overlay and passes the ReportInfo list parsed
 * by ReportHistoryCallback to updateHistoryView.
 */
package com.renbevia.autopartsz.DownloadReport;

import java.util.ArrayList;

class UpdateReportHistoryRunnable implements Runnable {

    final ReportHistoryCallback callback;
    final ArrayList reports;

    UpdateReportHistoryRunnable(ReportHistoryCallback callback, ArrayList reports) {
        this.callback = callback;
        this.reports = reports;
    }

    @Override
    public void run() {
        callback.activity.loadingOverlay.hide();
        callback.activity.updateHistoryView(reports);
    }
}
