/*
 * Hides the home fragment's loading indicator and shows the message in a titleless one-button
 * dialog only when it is non-empty; a null or empty message just hides the indicator.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageRunnable implements Runnable {

    final DownloadReportHomeFragment fragment;
    final String message;

    ShowMessageRunnable(DownloadReportHomeFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loadingIndicator.hide();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), message);
        }
    }
}
