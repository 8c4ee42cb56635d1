/*
 * Receives search callbacks for SearchResultOneFragment and hands each one to the host activity's
 * UI thread as a Runnable that holds this listener. Part lists and result lists are forwarded only
 * when the fragment is active and the list passes isListNotEmpty. Progress events are forwarded
 * whenever the fragment is active. The Runnables later read searchRequest and query from this
 * listener.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.search.DataLoadListener;
import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.model.SearchResultOne;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

class SearchResultsListener implements DataLoadListener {

    final SearchResultOneFragment fragment;

    final OemInfo searchRequest;

    final SearchResultOne query;

    SearchResultsListener(SearchResultOneFragment fragment, OemInfo searchRequest, SearchResultOne query) {
        this.fragment = fragment;
        this.searchRequest = searchRequest;
        this.query = query;
    }

    @Override
    public void onItemsLoaded(ArrayList<ExtendedPart> list) {
        // A list that fails this check is dropped without any UI update.
        if (fragment.isActive() && AppUtils.isListNotEmpty(list)) {
            AppUtils.logDebug("SearchResultOneFragment", "onEbayResponse " + list.size());
            fragment.host.getHostActivity().runOnUiThread(new SelectFirstResultRunnable(this, list));
        }
    }

    @Override
    public void onProgress(boolean fromWeb, long timeTaken) {
        AppUtils.logDebug("SearchResultOneFragment", "onAllResultPublished ");
        if (fragment.isActive()) {
            fragment.host.getHostActivity().runOnUiThread(new SearchCompleteUpdate(this));
        }
    }

    @Override
    public void onListLoaded(ArrayList<AmazonResult> list) {
        if (fragment.isActive() && AppUtils.isListNotEmpty(list)) {
            AppUtils.logDebug("SearchResultOneFragment", "onAmazonResponse " + list.size());
            fragment.host.getHostActivity().runOnUiThread(new ResultSelectRunnable(this, list));
        }
    }
}
