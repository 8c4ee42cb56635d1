/*
 * Item-click listener whose only effect is to hide the soft keyboard for the fragment when any row
 * is chosen; the clicked view, position and id are ignored.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

class ShopByVehicleInfoClickListener implements AdapterView.OnItemClickListener {
    final ShopByVehicleFragment fragment;

    ShopByVehicleInfoClickListener(final ShopByVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        AppUtils.hideKeyboardForFragment(fragment);
    }
}
