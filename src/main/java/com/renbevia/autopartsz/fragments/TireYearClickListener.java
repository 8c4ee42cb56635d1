package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked year loads the models for the make and year.
 */
class TireYearClickListener implements AdapterView.OnItemClickListener {
    final TireByVehicleFragment fragment;

    TireYearClickListener(final TireByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.loadModel();
    }
}
