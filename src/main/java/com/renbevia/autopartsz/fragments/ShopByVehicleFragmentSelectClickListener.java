/*
 * Item-click listener that ignores which row was picked and calls the fragment's loadModel
 * whenever any item in the adapter view is chosen.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

class ShopByVehicleFragmentSelectClickListener implements AdapterView.OnItemClickListener {
    final ShopByVehicleFragment fragment;

    ShopByVehicleFragmentSelectClickListener(final ShopByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.loadModel();
    }
}
