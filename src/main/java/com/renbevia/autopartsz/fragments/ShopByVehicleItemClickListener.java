package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked make loads its years; position and id are not used.
 */
class ShopByVehicleItemClickListener implements AdapterView.OnItemClickListener {
    final ShopByVehicleFragment fragment;

    ShopByVehicleItemClickListener(final ShopByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.loadYear();
    }
}
