/*
 * Dismisses the billing helper and shows a one-button error dialog; its button closes the payment
 * screen through ClosePaymentClickListener. A null or empty message is replaced by the
 * reportGettingFailedMsg string.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.text.TextUtils;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

class ShowPaymentErrorRunnable implements Runnable {

    final DownloadReportPaymentActivity activity;
    final String message;

    ShowPaymentErrorRunnable(DownloadReportPaymentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.billingHelper.dismiss();
        String message4Display = TextUtils.isEmpty(message) ? AppUtils.getStringResource(R.string.reportGettingFailedMsg) : message;
        OneButtonDialogFragment.showMessageWithFlag(activity.getSupportFragmentManager(), message4Display, false, new ClosePaymentClickListener(this));
    }
}
