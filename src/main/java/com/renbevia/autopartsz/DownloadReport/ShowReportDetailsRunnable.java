/*
 * On the UI thread after a non-payable lookup, hides the loading overlay, saves the looked-up VIN
 * to history, and opens report details with the parsed pair and the flag false. The key and value
 * are cast to VehicleInfo and ReportPayload.
 */
package com.renbevia.autopartsz.DownloadReport;

import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;

class ShowReportDetailsRunnable implements Runnable {

    final ReportRequestCallback callback;
    final KeyValuePair result;

    ShowReportDetailsRunnable(ReportRequestCallback callback, KeyValuePair result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.loadingOverlay.hide();
        callback.activity.saveVinToHistory(callback.vin);
        ReportDetailsActivity.start(callback.activity, (VehicleInfo) result.getKey(), (ReportPayload) result.getValue(), false);
    }
}
