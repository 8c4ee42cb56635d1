/*
 * Handles a tap on a state in the drop-down. It hides the keyboard, turns the tapped name into its
 * state code, and then either shows the cached cost report or clears the view with the loading
 * flag and fetches details for that code. The tapped name must be present in states, since its
 * index is used directly in stateDetails.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.DownloadReport.model.CostReport;
import com.renbevia.autopartsz.util.AppUtils;

class OwnershipItemClickListener implements AdapterView.OnItemClickListener {
    final ReportStatOwnershipCostFragment fragment;

    OwnershipItemClickListener(ReportStatOwnershipCostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
        AppUtils.hideKeyboardForFragment(fragment);
        // The tapped name is looked up in states, whose order matches stateDetails. Its value is the
        // state code, which also keys the cost map.
        final String state = (String)fragment.stateDetails.get(fragment.states.indexOf(parent.getItemAtPosition(i))).getValue();

        final CostReport report = fragment.stateOwnershipCostMap.get(state);

        AppUtils.logDebug("ReportStatOwnershipCostFragment", "setOnItemClickListener state " + state + " | i " + i + " | " + (report == null ? "null" : report.getTotalCostSum()));

        // No cached report means nothing has been fetched yet for this state: showReport(null,
        // true) clears the view before the request starts.
        if (report == null) {
            fragment.showReport(null, true);
            fragment.loadStateDetails(state);
        } else {
            fragment.showReport(report, false);
        }
    }
}
