/*
 * Receives tire search results for the tire details page. Each callback checks that the fragment
 * is still active and, for result lists, that the list is not empty, then posts a runnable to the
 * UI thread that changes the shared query and refreshes the adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.model.TireDetail;
import com.renbevia.autopartsz.search.DataLoadListener;
import com.renbevia.autopartsz.util.AppUtils;

class TireDetailsResultListener implements DataLoadListener {
    final TireDetailsFragment fragment;
    final TireDetail query;

    TireDetailsResultListener(TireDetailsFragment fragment, TireDetail query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onItemsLoaded(ArrayList<ExtendedPart> products) {
        // Empty lists are dropped by isListNotEmpty, which the posted runnable relies on when it
        // reads index 0.
        if (fragment.isActive() && AppUtils.isListNotEmpty(products)) {
            AppUtils.logDebug("TireDetailsFragment", "onEbayResponse " + products.size());
            fragment.host.getHostActivity().runOnUiThread(new PublishEbayResultsRunnable(this, products));
        }
    }

    @Override
    public void onListLoaded(ArrayList<AmazonResult> products) {
        if (fragment.isActive() && AppUtils.isListNotEmpty(products)) {
            AppUtils.logDebug("TireDetailsFragment", "onAmazonResponse " + products.size());
            fragment.host.getHostActivity().runOnUiThread(new PublishAmazonResultsRunnable(this,products));
        }
    }

    @Override
    public void onProgress(boolean isAllRequestProcessed, long quantity) {
        // Both arguments are ignored; each call from an active fragment posts
        // ShowAllResultsRunnable.
        AppUtils.logDebug("TireDetailsFragment", "onAllResultPublished ");
        if (fragment.isActive()) {
            fragment.host.getHostActivity().runOnUiThread(new ShowAllResultsRunnable(this));
        }
    }
}
