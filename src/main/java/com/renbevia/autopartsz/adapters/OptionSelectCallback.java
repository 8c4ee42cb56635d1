/*
 * Spinner callback for a simple result row: the chosen position picks an entry from the options
 * list given at construction, that entry becomes the item's selected OEM, and the row's search
 * action is refreshed. Choosing the hint does nothing.
 */
package com.renbevia.autopartsz.adapters;

import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.SearchResultOne;

import java.util.ArrayList;

class OptionSelectCallback extends OemSpinnerAdapter.SpinnerSelectionListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;
    final ArrayList options;
    final SearchResultAdapter.SimpleResultHolder holder;

    OptionSelectCallback(SearchResultAdapter adapter, OemSpinnerAdapter spinnerAdapter, SearchResultOne item, ArrayList options, SearchResultAdapter.SimpleResultHolder holder) {
        spinnerAdapter.super();
        this.adapter = adapter;
        this.item = item;
        this.options = options;
        this.holder = holder;
    }

    @Override
    public void onItemChosen(OemInfo option, int actualPosition) {
        // The passed option is not used; the entry is read from the raw list by actualPosition and
        // cast, so an entry that is not an OemInfo throws ClassCastException.
        OemInfo selectedOption = (OemInfo) options.get(actualPosition);
        item.setSelectedOem(selectedOption);

        // update search action
        adapter.updateSimpleActions(holder, item);
    }

    @Override
    public void onHintChosen() {
    }
}
