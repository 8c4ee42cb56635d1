package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

/**
 * Disables the done button and shows the payment confirmation dialog.
 */
class PayClickListener implements View.OnClickListener {

    final DownloadReportPaymentFragment fragment;


    PayClickListener(DownloadReportPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabled before the dialog opens so repeated taps cannot stack confirmations; the
        // dialog's buttons re-enable it.
        fragment.doneButton.setEnabled(false);
        fragment.showConfirmDialog();
    }
}
