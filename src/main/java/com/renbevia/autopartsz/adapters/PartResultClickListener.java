/*
 * Click handler for a part type row. It pushes a SubCategory-level SearchResultOneFragment built
 * from the adapter's vehicle, category and group plus this row's part type, through the adapter's
 * PageCallbacks.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.fragments.SearchResultOneFragment;
import com.renbevia.autopartsz.model.PartType;

class PartResultClickListener implements View.OnClickListener {

    final PartTypeAdapter adapter;
    final PartType part;

    PartResultClickListener(PartTypeAdapter adapter, PartType part) {
        this.adapter = adapter;
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.pushFragment(SearchResultOneFragment.newInstance(adapter.vehicle, adapter.category, adapter.group, part));
    }
}
