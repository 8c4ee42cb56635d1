/*
 * Runs on the UI thread after an ownership-cost reply comes back with success false, and clears
 * the report on screen.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

class ClearOwnershipCostRunnable implements Runnable {
    final OwnershipCostCallback outer;

    ClearOwnershipCostRunnable(OwnershipCostCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.showReport(null, false);
    }
}
