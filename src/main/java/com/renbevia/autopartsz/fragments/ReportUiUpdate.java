/*
 * Runs on the UI thread for a report that isn't payable: it hides the fragment's loader and pushes
 * a ReportDetailsFragment built from the parsed report.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.DownloadReport.fragments.ReportDetailsFragment;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;

class ReportUiUpdate implements Runnable {
    final ReportCallback callback;
    final KeyValuePair report;

    ReportUiUpdate(ReportCallback callback, KeyValuePair report) {
        this.callback = callback;
        this.report = report;
    }

    @Override
    public void run() {
        callback.fragment.loader.hide();
        // The pair's key and value are cast to VehicleInfo and ReportPayload, so the parser must
        // put those types there, or run throws ClassCastException.
        callback.fragment.parentHost.pushFragment(ReportDetailsFragment.newInstance((VehicleInfo) report.getKey(), (ReportPayload) report.getValue()));
    }
}
