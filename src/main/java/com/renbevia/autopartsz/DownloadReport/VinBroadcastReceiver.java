/*
 * Receives a broadcast carrying an "ext_vin" extra, such as the one BuyReportSuccessRunnable
 * sends, and saves that VIN to the home screen's history. Any exception is logged and swallowed,
 * so it does not propagate out of onReceive.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbevia.autopartsz.util.AppUtils;

class VinBroadcastReceiver extends BroadcastReceiver {

    final DownloadReportHomeActivity activity;

    VinBroadcastReceiver(DownloadReportHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String vin = intent.getStringExtra("ext_vin");
            activity.saveVinToHistory(vin);
        } catch (Exception e) {
            AppUtils.logError("DownloadReportHomeActivity", e);
        }
    }
}
