/*
 * Runnable that, when run, has the owning callback's home fragment refresh its search button state
 * once a response arrives.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

class OnResponseUiRunnable implements Runnable {
    final ReportDownloadCallback fragment;

    OnResponseUiRunnable(ReportDownloadCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fragmentRef.updateSearchButtonState();
    }
}
