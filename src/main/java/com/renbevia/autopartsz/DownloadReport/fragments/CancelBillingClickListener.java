/*
 * Handles the button of the error dialog shown by ShowErrorRunnable by asking the payment
 * fragment's parent host to go back.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

class CancelBillingClickListener implements View.OnClickListener {

    final ShowErrorRunnable dialog;

    CancelBillingClickListener(ShowErrorRunnable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.fragment.parentHost.canGoBack();
    }
}
