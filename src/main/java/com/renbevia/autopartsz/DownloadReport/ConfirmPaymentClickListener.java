/*
 * Click handler that starts the payment through the activity's billing manager and passes the
 * activity itself to it.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.view.View;

class ConfirmPaymentClickListener implements View.OnClickListener {

    final DownloadReportPaymentActivity activity;

    ConfirmPaymentClickListener(DownloadReportPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.billingManager.startPayment(activity);
    }
}
