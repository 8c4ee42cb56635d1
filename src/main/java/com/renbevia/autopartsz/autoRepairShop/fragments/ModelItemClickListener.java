package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a year hands over to fragment.loadModel(). The position and id are not used.
 */
class ModelItemClickListener implements AdapterView.OnItemClickListener {

    final FindRepairShopFragment fragment;

    ModelItemClickListener(FindRepairShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadModel();
    }
}
