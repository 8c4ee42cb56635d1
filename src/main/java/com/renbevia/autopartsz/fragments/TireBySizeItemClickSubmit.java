/*
 * Item-click handler that calls TireBySizeFragment.loadHeights whenever any item is picked; the
 * clicked position and id are not used.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;
import android.widget.AdapterView;

class TireBySizeItemClickSubmit implements AdapterView.OnItemClickListener {
    final TireBySizeFragment fragment;

    TireBySizeItemClickSubmit(TireBySizeFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadHeights();
    }
}
