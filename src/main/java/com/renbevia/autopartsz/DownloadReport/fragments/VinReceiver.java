/*
 * Reads the VIN from a received broadcast's ext_vin extra, the key PurchaseDoneRunnable sets, and
 * passes it to the home fragment's addOrSelectHistory, logging any exception instead of letting it
 * escape onReceive.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbevia.autopartsz.util.AppUtils;

class VinReceiver extends BroadcastReceiver {

    final DownloadReportHomeFragment fragment;

    VinReceiver(DownloadReportHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String vinCode = intent.getStringExtra("ext_vin");
            fragment.addOrSelectHistory(vinCode);
        } catch (Exception e) {
            AppUtils.logError("DownloadReportHomeFragment", e);
        }
    }
}
