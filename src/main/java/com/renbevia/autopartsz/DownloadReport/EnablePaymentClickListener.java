/*
 * Click handler that enables the payment screen's done button again; it is the counterpart of the
 * disable done in SubmitPaymentClickListener.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.view.View;

class EnablePaymentClickListener implements View.OnClickListener {

    final DownloadReportPaymentActivity activity;

    EnablePaymentClickListener(DownloadReportPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doneButton.setEnabled(true);
    }
}
