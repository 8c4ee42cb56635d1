/*
 * Runnable on the UI thread that hides the loading indicator, replaces the fragment's mainItems
 * with the fetched category pairs, and gives the adapter their toObjectPairs conversion.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import java.util.ArrayList;

class CategoryUpdateTask implements Runnable {
    final CategoryResponseCallback fragment;
    final ArrayList items;

    CategoryUpdateTask(CategoryResponseCallback fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        fragment.fragment.loadingHelper.hide();
        // Clearing before addAll replaces the old entries instead of appending, so repeated loads
        // do not duplicate categories.
        fragment.fragment.mainItems.clear();
        fragment.fragment.mainItems.addAll(items);
        fragment.fragment.resultsAdapter.setItems(fragment.fragment.toObjectPairs(fragment.fragment.mainItems));
    }
}
