/*
 * Runs on the UI thread to end an ownership-cost wait by hiding the loading indicator and
 * re-enabling the state input.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

class StopLoadingEnableRunnable implements Runnable {
    final ReportStatOwnershipCostFragment fragment;

    StopLoadingEnableRunnable(ReportStatOwnershipCostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingIndicator.hide();
        fragment.stateInput.setEnabled(true);
    }
}
