/*
 * UI-thread step for loaded details: it hides the detail fragment's loading indicator and hands
 * the LaborItem list to its results adapter.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import java.util.ArrayList;

class PlaceListUpdateTask implements Runnable {
    final DetailResponseCallback holder;
    final ArrayList items;

    PlaceListUpdateTask(DetailResponseCallback holder, ArrayList items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        holder.fragment.loadingHelper.hide();
        holder.fragment.resultsAdapter.setItems(items);
    }
}
