/*
 * Click handler that opens a SearchResultTwoFragment for a search result, passing along the
 * adapter's vehicle, search filter, wish list and recent searches with the item.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.fragments.SearchResultTwoFragment;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.SearchResultOne;

class SearchResultTwoClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResultOne item;

    SearchResultTwoClickListener(SearchResultAdapter adapter, SearchResultOne item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        OemInfo oemInfo = item.getSelectedOem();

        // Opens the fragment only when a selected OEM exists, its count is 2 and its parts list is
        // non-empty; otherwise the click is ignored.
        if (oemInfo != null && oemInfo.getCount() == 2 && oemInfo.getParts().size() > 0) {
            adapter.itemClickListener.pushFragment(SearchResultTwoFragment.newInstance(adapter.vehicle, adapter.searchFilter, adapter.wishList, adapter.recentSearches, item));
        }
    }
}
