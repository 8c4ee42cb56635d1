/*
 * Runnable that, when run, sends the item and the selected OEM it holds at that moment, as a
 * key-value pair, to the adapter's selection listener with first argument 1.
 */
package com.renbevia.autopartsz.adapters;

import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.SearchResultOne;

class DelayedSelectTask implements Runnable {

    final SearchResultAdapter adapter;
    final SearchResultOne item;

    DelayedSelectTask(SearchResultAdapter adapter, SearchResultOne item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        adapter.selectionListener.onOptionSelected(1, new KeyValuePair<>(item, item.getSelectedOem()));
    }
}
