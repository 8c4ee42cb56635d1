/*
 * Posted by ReportDownloadCallback for a payable report. On the UI thread it hides the home
 * fragment's loading indicator and swaps in a DownloadReportPaymentFragment built from the report
 * id and vehicle specification.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.renbevia.autopartsz.model.VehicleInfo;

class ShowPayableReportRunnable implements Runnable {
    final ReportDownloadCallback fragment;
    final String reportId;
    final VehicleInfo specification;

    ShowPayableReportRunnable(ReportDownloadCallback fragment, String reportId, VehicleInfo specification) {
        this.fragment = fragment;
        this.reportId = reportId;
        this.specification = specification;
    }

    @Override
    public void run() {
        fragment.fragmentRef.loadingIndicator.hide();
        fragment.fragmentRef.parentHost.replaceFragment(DownloadReportPaymentFragment.newInstance(reportId, specification));
    }
}
