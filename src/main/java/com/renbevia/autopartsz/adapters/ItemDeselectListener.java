/*
 * Click handler that collapses a search result: it clears the item's expanded flag before asking
 * the adapter to select it, so the adapter works with the collapsed state.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.SearchResultOne;

class ItemDeselectListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;

    ItemDeselectListener(SearchResultAdapter adapter, SearchResultOne item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setExpanded(false);
        adapter.selectResult(item);
    }
}
