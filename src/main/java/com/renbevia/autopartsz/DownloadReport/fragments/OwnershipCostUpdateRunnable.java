/*
 * Runs on the UI thread with a decoded cost report. The report is cached under the request's state
 * code, so a later tap on that state shows it without a new request. The indicator is then hidden,
 * the state input re-enabled and the report shown.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import com.renbevia.autopartsz.DownloadReport.model.CostReport;

class OwnershipCostUpdateRunnable implements Runnable {
    final OwnershipCostCallback outer;
    final CostReport cost;

    OwnershipCostUpdateRunnable(OwnershipCostCallback outer, CostReport cost) {
        this.outer = outer;
        this.cost = cost;
    }

    @Override
    public void run() {
        outer.fragment.stateOwnershipCostMap.put(outer.stateCode, cost);
        outer.fragment.loadingIndicator.hide();
        outer.fragment.stateInput.setEnabled(true);
        outer.fragment.showReport(cost, false);
    }
}
