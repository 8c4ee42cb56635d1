/*
 * Handles a tap on an expanded result's wish-list icon: it reads the row spinner's selected
 * position and sends the matching entry of that row's option list to the adapter's selection
 * listener, with 0 as the first argument.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import java.util.ArrayList;

class ResultClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.SearchResultHolder holder;
    final ArrayList items;

    ResultClickListener(SearchResultAdapter searchResultAdapter, SearchResultAdapter.SearchResultHolder searchResultHolder, ArrayList arrayList) {
        this.adapter = searchResultAdapter;
        this.holder = searchResultHolder;
        this.items = arrayList;
    }

    @Override
    public void onClick(View view) {
        int selectedItemPosition = this.holder.oemSpinner.getSelectedItemPosition();
        // A spinner position at or past the list size is ignored, so nothing is sent.
        if (selectedItemPosition < this.items.size()) {
            this.adapter.selectionListener.onOptionSelected(0, this.items.get(selectedItemPosition));
        }
    }
}
