/*
 * Item-click listener that calls the fragment's loadEngine for any chosen row, ignoring the
 * clicked view, position and id.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

class ShopByVehicleUpdateClickListener implements AdapterView.OnItemClickListener {
    final ShopByVehicleFragment fragment;

    ShopByVehicleUpdateClickListener(final ShopByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.loadEngine();
    }
}
