/*
 * Closes the payment screen when the error dialog's single button is tapped, which ends the
 * purchase flow after a failure.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.view.View;

class ClosePaymentClickListener implements View.OnClickListener {

    final ShowPaymentErrorRunnable callback;

    ClosePaymentClickListener(ShowPaymentErrorRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
