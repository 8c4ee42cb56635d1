/*
 * Click handler holding the tire-by-vehicle fragment. The tapped view, position and id are all
 * ignored, so every row has the same effect, and no further load is started.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

/**
 * A picked option ends the chain, so the keyboard is closed.
 */
class TireEngineClickListener implements AdapterView.OnItemClickListener {
    final TireByVehicleFragment fragment;

    TireEngineClickListener(final TireByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        AppUtils.hideKeyboardForFragment(fragment);
    }
}
