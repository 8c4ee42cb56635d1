/*
 * Runnable that, when run, has the owning callback's home fragment refresh its search button state
 * after a failed request.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

class OnFailureUiRunnable implements Runnable {
    final ReportDownloadCallback fragment;

    OnFailureUiRunnable(ReportDownloadCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fragmentRef.updateSearchButtonState();
    }
}
