/*
 * Runs on the UI thread with the items from a SearchHistoryCallback. It hides the fragment's
 * loading helper, then passes the items to ShopByVinFragment.applyHistory.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class VinResultsRunnable implements Runnable{
    final SearchHistoryCallback holder;


    final ArrayList items;

    VinResultsRunnable(SearchHistoryCallback holder, ArrayList items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        this.holder.fragment.loadingHelper.hide();
        ShopByVinFragment.applyHistory(this.holder.fragment, this.items);
    }
}
