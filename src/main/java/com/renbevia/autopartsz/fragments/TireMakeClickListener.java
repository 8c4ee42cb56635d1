/*
 * Click handler for the make list. It ignores which row was tapped and calls loadYear on the held
 * fragment, so the fragment drives the next step.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked make loads its years.
 */
class TireMakeClickListener implements AdapterView.OnItemClickListener {
    final TireByVehicleFragment fragment;

    TireMakeClickListener(final TireByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.loadYear();
    }
}
