/*
 * Shows a payment error on the UI thread, using the default failure text when the message is
 * empty. If the fragment's state is saved, the text goes to pendingError for the next onShow.
 * Otherwise a one-button dialog appears whose button makes the parent host go back.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

class ShowErrorRunnable implements Runnable {

    final DownloadReportPaymentFragment fragment;
    final String message;

    ShowErrorRunnable(DownloadReportPaymentFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loadingDialog.dismiss();
        String _message = message;
        if (TextUtils.isEmpty(_message)) {
            _message = AppUtils.getStringResource(R.string.reportGettingFailedMsg);
        }
        if (!fragment.isStateSaved()) {
            OneButtonDialogFragment.showMessageWithFlag(fragment.getChildFragmentManager(), _message, false, new CancelBillingClickListener(this));
        } else {
            fragment.pendingError = _message;
        }
    }
}
