package com.renbevia.autopartsz.fragments;

import android.view.View;

import java.util.ArrayList;

/**
 * Applies parsed search results on the UI thread. It hides the loader and fills the OEM and MPN
 * adapters. It then hides the empty text before updateNoItemsVisibility decides whether that text
 * shows again, so that call has to stay last.
 */
class SearchResultsUiUpdate implements Runnable {
    final ArrayList allProducts;
    final ArrayList matchedProducts;
    final SearchResultCallback owner;

    SearchResultsUiUpdate(SearchResultCallback pOwner, ArrayList pMatchedProducts, ArrayList pAllProducts) {
        owner = pOwner;
        matchedProducts = pMatchedProducts;
        allProducts = pAllProducts;
    }

    @Override
    public void run() {
        owner.fragment.loadingHelper.hide();
        owner.fragment.oemAdapter.setItems(matchedProducts);
        owner.fragment.mpnAdapter.setItems(allProducts);
        owner.fragment.noItemsText.setVisibility(View.GONE);
        owner.fragment.updateNoItemsVisibility();
    }
}
