/*
 * Item-click handler that only hides the soft keyboard for TireBySizeFragment through AppUtils; it
 * logs nothing and ignores which item was picked.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

class TireBySizeItemClickLog implements AdapterView.OnItemClickListener {
    final TireBySizeFragment fragment;

    TireBySizeItemClickLog(TireBySizeFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.hideKeyboardForFragment(fragment);
    }
}
