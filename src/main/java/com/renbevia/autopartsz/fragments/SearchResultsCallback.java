/*
 * Collects search batches into lists that the creator owns and shares by reference. onItemsLoaded
 * appends to the third constructor list and onListLoaded appends to the fourth, each only while
 * the fragment is active and the batch is non-empty. onProgress posts SortResults with the result
 * count to the UI thread.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.search.DataLoadListener;
import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

class SearchResultsCallback implements DataLoadListener {

    final SearchResultTwoFragment fragment;
    final ArrayList allResults;
    final ArrayList ebayResults;
    final ArrayList amazonResults;
    final ArrayList extraResults;

    SearchResultsCallback(SearchResultTwoFragment fragment,
                          ArrayList allResults,
                          ArrayList ebayResults,
                          ArrayList amazonResults,
                          ArrayList extraResults) {
        this.fragment = fragment;
        this.allResults = allResults;
        this.ebayResults = ebayResults;
        this.amazonResults = amazonResults;
        this.extraResults = extraResults;
    }

    @Override
    public void onItemsLoaded(ArrayList<ExtendedPart> items) {
        // Adds nothing when the fragment is inactive or the batch is empty.
        if (fragment.isActive() && AppUtils.isListNotEmpty(items)) {
            AppUtils.logDebug("SearchResultTwoFragment", "onEbayResponse " + items.size());
            if (AppUtils.isListNotEmpty(items)) {
                ebayResults.addAll(items);
            }
        }
    }

    @Override
    public void onListLoaded(ArrayList<AmazonResult> items) {
        if (fragment.isActive() && AppUtils.isListNotEmpty(items)) {
            AppUtils.logDebug("SearchResultTwoFragment", "onAmazonResponse " + items.size());
            if (AppUtils.isListNotEmpty(items)) {
                amazonResults.addAll(items);
            }
        }
    }

    /**
     * SortResults is given this callback and resultCount, and it is posted only while the fragment
     * is active.
     */
    @Override
    public void onProgress(boolean isUpdate, long resultCount) {
        AppUtils.logDebug("SearchResultTwoFragment", "onAllResultPublished ");
        if (fragment.isActive()) {
            fragment.host.getHostActivity().runOnUiThread(new SortResults(this, resultCount));
        }
    }

}
