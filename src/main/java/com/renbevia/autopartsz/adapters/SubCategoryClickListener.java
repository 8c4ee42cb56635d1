/*
 * Click handler for a part category row that pushes a SubCategoryFragment, built from the
 * adapter's vehicle and this row's category, through the adapter's PageCallbacks listener.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.fragments.SubCategoryFragment;
import com.renbevia.autopartsz.model.ItemInfo;

class SubCategoryClickListener implements View.OnClickListener {

    final PartsListAdapter adapter;
    final ItemInfo category;

    SubCategoryClickListener(PartsListAdapter adapter, ItemInfo category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.pushFragment(SubCategoryFragment.newInstance(adapter.vehicle, category));
    }
}
