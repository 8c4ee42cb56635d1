/*
 * Item-click handler that only hides the soft keyboard for the fragment. The position, id and
 * views are ignored.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

class KeyboardDismissItemClickListener implements AdapterView.OnItemClickListener {

    final FindRepairShopFragment fragment;

    KeyboardDismissItemClickListener(FindRepairShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.hideKeyboardForFragment(fragment);
    }
}
