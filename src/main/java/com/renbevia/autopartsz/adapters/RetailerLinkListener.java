/*
 * Opens a listing's product URL through the adapter host's activity when the view is tapped.
 */
package com.renbevia.autopartsz.adapters;

import android.text.TextUtils;
import android.view.View;

import com.renbevia.autopartsz.model.SearchResultTwo;
import com.renbevia.autopartsz.util.UiUtils;

class RetailerLinkListener implements View.OnClickListener {
    final SearchResultAdapter2 adapter;
    final SearchResultTwo listing;

    RetailerLinkListener(SearchResultAdapter2 searchResultAdapter2, SearchResultTwo searchResultTwo) {
        this.adapter = searchResultAdapter2;
        this.listing = searchResultTwo;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty also covers null, so a missing or empty URL makes the tap do nothing.
        if (!TextUtils.isEmpty(this.listing.getProductUrl())) {
            UiUtils.openUrl(this.adapter.host.getHostActivity(), this.listing.getProductUrl());
        }
    }
}
