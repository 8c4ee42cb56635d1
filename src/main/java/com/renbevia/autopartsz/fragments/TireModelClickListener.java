/*
 * Click handler for the model list. It ignores which row was tapped and calls loadOption on the
 * held fragment, which starts the option step.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked model loads its options.
 */
class TireModelClickListener implements AdapterView.OnItemClickListener {
    final TireByVehicleFragment fragment;

    TireModelClickListener(final TireByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.loadOption();
    }
}
