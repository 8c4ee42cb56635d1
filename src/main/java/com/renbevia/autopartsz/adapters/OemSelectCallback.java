/*
 * Spinner callback for an expanded result row: choosing an OEM whose count is 2 stores it on the
 * item and rebinds the row's option details; any other count, or the hint entry, changes nothing.
 */
package com.renbevia.autopartsz.adapters;

import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.SearchResultOne;

class OemSelectCallback extends OemSpinnerAdapter.SpinnerSelectionListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;
    final SearchResultAdapter.SearchResultHolder holder;

    OemSelectCallback(SearchResultAdapter adapter, OemSpinnerAdapter spinnerAdapter, SearchResultOne item, SearchResultAdapter.SearchResultHolder holder) {
        // The qualified super call is required because SpinnerSelectionListener is an inner class
        // of OemSpinnerAdapter and needs an enclosing instance.
        spinnerAdapter.super();
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onItemChosen(OemInfo oem, int actualPosition) {
        if (oem.getCount() == 2) {
            item.setSelectedOem(oem);
            adapter.bindOptionDetails(holder, oem);
        }
    }

    @Override
    public void onHintChosen() {
    }
}
