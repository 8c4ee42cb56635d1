/*
 * Click handler that sends the search result's selected OEM to the adapter's selection listener
 * with first argument 0; when no OEM is selected the click is ignored.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.SearchResultOne;

class PartInfoClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;

    PartInfoClickListener(SearchResultAdapter adapter, SearchResultOne item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getSelectedOem() != null) {
            adapter.selectionListener.onOptionSelected(0, item.getSelectedOem());
        }
    }
}
