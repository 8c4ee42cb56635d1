/*
 * Click handler for a search result that opens the item's product URL in the host activity reached
 * through the adapter's activity provider; a null or empty URL makes the click do nothing.
 */
package com.renbevia.autopartsz.adapters;

import android.text.TextUtils;
import android.view.View;

import com.renbevia.autopartsz.model.SearchResultTwo;
import com.renbevia.autopartsz.util.UiUtils;

class CopyTextClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchResultTwo item;

    CopyTextClickListener(SearchResultAdapter adapter, SearchResultTwo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(item.getProductUrl())) {
            UiUtils.openUrl(adapter.activityProvider.getHostActivity(), item.getProductUrl());
        }
    }
}
