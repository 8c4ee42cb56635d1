/*
 * Opens the state drop-down when the state input gains focus and closes it when focus is lost,
 * passing the focus flag through unchanged.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

class OwnershipFocusListener implements View.OnFocusChangeListener {
    final ReportStatOwnershipCostFragment fragment;

    OwnershipFocusListener(ReportStatOwnershipCostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.toggleDropDown(fragment.stateInput, hasFocus);
    }
}
