package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a make hands over to fragment.loadYear(). The position and id are not used.
 */
class YearItemClickListener implements AdapterView.OnItemClickListener {

    final FindRepairShopFragment fragment;

    YearItemClickListener(FindRepairShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadYear();
    }
}
