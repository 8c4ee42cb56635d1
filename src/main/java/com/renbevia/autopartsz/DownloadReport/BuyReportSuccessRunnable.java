/*
 * Runs on the UI thread after a successful report purchase. It dismisses the billing helper,
 * broadcasts the purchased VIN locally, then opens the report details screen from the parsed
 * vehicle/payload pair. If the broadcast throws, the error is only logged, so the details screen
 * still opens.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.content.Intent;

import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;

class BuyReportSuccessRunnable implements Runnable {

    final PaymentCallback callback;
    /**
     * The key must be a VehicleInfo and the value a ReportPayload, because run casts both; a pair
     * of other types throws ClassCastException.
     */
    final KeyValuePair result;

    BuyReportSuccessRunnable(PaymentCallback callback, KeyValuePair result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.billingHelper.dismiss();
        try {
            // Let the home screen know which VIN was just bought
            Intent intent = new Intent("action_buy_report");
            intent.putExtra("ext_vin", callback.activity.vinSpecs.getVin());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(callback.activity).sendBroadcast(intent);
        } catch (Exception e) {
            AppUtils.logError("DownloadReportPaymentActivity", e);
        }
        // The final flag is true here, while ShowReportDetailsRunnable passes false on the
        // non-payable lookup path.
        ReportDetailsActivity.start(callback.activity, (VehicleInfo) result.getKey(), (ReportPayload) result.getValue(), true);
    }
}
