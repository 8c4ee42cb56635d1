/*
 * Hides the home screen's loading overlay, then shows a titleless one-button dialog only when the
 * message is non-empty, so a null or empty message just clears the loading state.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowHomeErrorRunnable implements Runnable {

    final DownloadReportHomeActivity activity;
    final String message;

    ShowHomeErrorRunnable(DownloadReportHomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.loadingOverlay.hide();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(activity.getSupportFragmentManager(), message);
        }
    }
}
