/*
 * Posted by ReportDownloadCallback when the report needs no payment. On the UI thread it hides the
 * loading indicator, records the VIN through addOrSelectHistory, then replaces the screen with
 * ReportDetailsFragment.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;

class ShowUnpayableReportRunnable implements Runnable {
    final ReportDownloadCallback fragment;
    final KeyValuePair stateDetail;

    ShowUnpayableReportRunnable(ReportDownloadCallback fragment, KeyValuePair stateDetail) {
        this.fragment = fragment;
        this.stateDetail = stateDetail;
    }

    @Override
    public void run() {
        fragment.fragmentRef.loadingIndicator.hide();
        fragment.fragmentRef.addOrSelectHistory(fragment.vin);
        // The parsed pair must hold a VehicleInfo key and a ReportPayload value, or these casts
        // throw.
        fragment.fragmentRef.parentHost.replaceFragment(
                ReportDetailsFragment.newInstance((VehicleInfo) stateDetail.getKey(), (ReportPayload) stateDetail.getValue()));
    }
}
