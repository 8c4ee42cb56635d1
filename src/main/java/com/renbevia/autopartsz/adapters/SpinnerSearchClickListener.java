/*
 * Click handler for an expanded result's search action. It applies the OEM now shown in the row's
 * spinner, and only when the item's selected OEM has count 2. A chosen OEM with count 0 is sent to
 * the selection listener and kept only if the listener accepts it. Any other count is stored at
 * once and its details are bound into the row.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.SearchResultOne;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

class SpinnerSearchClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;
    final SearchResultAdapter.SearchResultHolder holder;
    final ArrayList options;

    SpinnerSearchClickListener(SearchResultAdapter adapter, SearchResultOne item, SearchResultAdapter.SearchResultHolder holder, ArrayList options) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // This local hides the item field, so the field is reached as this.item below.
        OemInfo item = this.item.getSelectedOem();

        if (item != null && item.getCount() == 2) {
            // The bounds check below skips any position at or past the options size, such as 5
            // with 5 options.
            int itemPosition = holder.oemSpinner.getSelectedItemPosition();

            // search selected oem
            if (itemPosition < options.size()) {
                AppUtils.logDebug("SearchResultOneListAdapter", "search_IV.setOnClickListener oem = " + ((OemInfo) options.get(itemPosition)).toString());
                OemInfo selectedOem = (OemInfo) options.get(itemPosition);

                if (selectedOem.getCount() == 0) {
                    // keep the selection only when the listener accepted it
                    if (adapter.selectionListener.onOptionSelected(1, new KeyValuePair<>(this.item, selectedOem))) {
                        this.item.setSelectedOem(selectedOem);
                    }
                } else {
                    this.item.setSelectedOem(selectedOem);
                    adapter.bindOptionDetails(holder, selectedOem);
                }
            }
        }
    }
}
