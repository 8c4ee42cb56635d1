/*
 * On any item click in an AdapterView, hides the soft keyboard for the TireByDiameters fragment;
 * the clicked view, position and id are ignored.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

class DiameterItemClickListener implements AdapterView.OnItemClickListener {
    final TireByDiameters fragment;

    DiameterItemClickListener(TireByDiameters tireByDiameters) {
        this.fragment = tireByDiameters;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AppUtils.hideKeyboardForFragment(this.fragment);
    }
}
