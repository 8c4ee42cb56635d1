/*
 * On the UI thread, hides the home screen's loading overlay and opens the payment screen with the
 * report id and vehicle info from a payable lookup.
 */
package com.renbevia.autopartsz.DownloadReport;

import com.renbevia.autopartsz.model.VehicleInfo;

class ShowPaymentRunnable implements Runnable {

    final ReportRequestCallback callback;
    final String reportId;
    final VehicleInfo report;

    ShowPaymentRunnable(ReportRequestCallback callback, String reportId, VehicleInfo report) {
        this.callback = callback;
        this.reportId = reportId;
        this.report = report;
    }

    @Override
    public void run() {
        callback.activity.loadingOverlay.hide();
        DownloadReportPaymentActivity.start(callback.activity, reportId, report);
    }
}
