/*
 * Copies a newly parsed state list into the fragment on the UI thread. Both lists are cleared and
 * refilled together so their indexes stay aligned. The input is then re-enabled, the indicator
 * hidden and the adapter given the new names before loadStateList runs.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import java.util.ArrayList;

class StatesUpdateRunnable implements Runnable {
    final StatesCallback outer;
    final ArrayList details;
    final ArrayList stateNames;

    StatesUpdateRunnable(StatesCallback outer, ArrayList details, ArrayList stateNames) {
        this.outer = outer;
        this.details = details;
        this.stateNames = stateNames;
    }

    @Override
    public void run() {
        outer.fragment.stateDetails.clear();
        outer.fragment.states.clear();
        outer.fragment.stateDetails.addAll(details);
        outer.fragment.states.addAll(stateNames);
        outer.fragment.stateInput.setEnabled(true);
        outer.fragment.loadingIndicator.hide();
        outer.fragment.stateAdapter.setItems(outer.fragment.states);
        outer.fragment.loadStateList();
    }
}
