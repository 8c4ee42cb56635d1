/*
 * Applies fetched history on the UI thread: it hides the loader, places a non-empty batch in front
 * of the existing entries and refreshes the adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class PrependHistoryRunnable implements Runnable {

    final HistoryFetchCallback outer;
    final ArrayList items;

    PrependHistoryRunnable(HistoryFetchCallback outer, ArrayList items) {
        this.outer = outer;
        this.items = items;
    }

    @Override
    public void run() {
        outer.fragment.loader.hide();
        if (items.size() > 0) {
            // Inserting at index 0 keeps the batch in received order, ahead of the older entries.
            outer.fragment.items.addAll(0, items);
            outer.fragment.adapter.setItems(outer.fragment.items);
        }
        outer.fragment.showPageFallback(0);
    }
}
