/*
 * Cancel handler for the payment confirmation dialog; it re-enables the done button that
 * PayClickListener disabled before opening the dialog.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

class EnableClickListener implements View.OnClickListener {

    final DownloadReportPaymentFragment fragment;

    EnableClickListener(DownloadReportPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doneButton.setEnabled(true);
    }
}
