package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a model hands over to fragment.loadEngine(). The position and id are not used.
 */
class EngineItemClickListener implements AdapterView.OnItemClickListener {

    final FindRepairShopFragment fragment;

    EngineItemClickListener(FindRepairShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadEngine();
    }
}
