/*
 * Click handler that disables the done button and then asks the activity to show the payment
 * confirmation; EnablePaymentClickListener is what enables the button again.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.view.View;

class SubmitPaymentClickListener implements View.OnClickListener {

    final DownloadReportPaymentActivity activity;

    SubmitPaymentClickListener(DownloadReportPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doneButton.setEnabled(false);
        activity.showPaymentConfirmation();
    }
}
