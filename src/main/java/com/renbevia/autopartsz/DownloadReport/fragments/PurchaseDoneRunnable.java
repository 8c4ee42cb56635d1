/*
 * Finishes a successful purchase on the UI thread. It dismisses the loading dialog, broadcasts the
 * VIN locally under action_buy_report, then opens ReportDetailsFragment with the parsed vehicle
 * and report.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.content.Intent;

import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;

class PurchaseDoneRunnable implements Runnable {

    final PaymentCallback callback;
    final KeyValuePair report;

    PurchaseDoneRunnable(PaymentCallback callback, KeyValuePair report) {
        this.callback = callback;
        this.report = report;
    }

    @Override
    public void run() {
        callback.fragment.loadingDialog.dismiss();
        // Broadcast failures are only logged, so navigation still happens.
        try {
            Intent intent = new Intent("action_buy_report");
            intent.putExtra("ext_vin", callback.fragment.vinSpecs.getVin());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(callback.fragment.host.getHostActivity()).sendBroadcast(intent);
        } catch (Exception e) {
            AppUtils.logError(DownloadReportPaymentFragment.TAG, e);
        }
        // Once state is saved the fragment change is deferred; paymentDone makes the next onShow
        // go back through the parent host instead.
        if (!callback.fragment.isStateSaved()) {
            callback.fragment.parentHost.showFragment(ReportDetailsFragment.newInstance((VehicleInfo) report.getKey(), (ReportPayload) report.getValue()));
        } else {
            callback.fragment.paymentDone = true;
        }
    }
}
