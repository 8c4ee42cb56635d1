/*
 * Pay handler for the confirmation dialog; it starts the purchase through the fragment's
 * PaymentController, passing the fragment, which also implements its PaymentListener.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

class PayDialogClickListener implements View.OnClickListener {

    final DownloadReportPaymentFragment fragment;

    PayDialogClickListener(DownloadReportPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.paymentHelper.startPayment(fragment);
    }
}
