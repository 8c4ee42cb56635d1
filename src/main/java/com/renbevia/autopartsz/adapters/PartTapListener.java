/*
 * Tap handler that acts on the item's selected OEM. With count 0 it reports the item and OEM to
 * the selection listener with first argument 1; any other count expands the item and has the
 * adapter select it. Without a selected OEM the tap does nothing.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.SearchResultOne;

class PartTapListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;

    PartTapListener(SearchResultAdapter adapter, SearchResultOne item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getSelectedOem() != null) {
            if (item.getSelectedOem().getCount() == 0) {
                adapter.selectionListener.onOptionSelected(1, new KeyValuePair<>(item, item.getSelectedOem()));
            } else {
                item.setExpanded(true);
                adapter.selectResult(item);
            }
        }
    }
}
