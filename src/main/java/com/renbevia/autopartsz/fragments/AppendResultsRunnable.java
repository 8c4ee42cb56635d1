/*
 * Applies a fetched batch to the HistoryResponseCallback's fragment on the UI thread: it hides the
 * loader, appends a non-empty batch and refreshes the adapter, then passes 2 to showPageFallback.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

import java.util.ArrayList;

class AppendResultsRunnable implements Runnable {
    final HistoryResponseCallback outer;
    final ArrayList items;

    AppendResultsRunnable(HistoryResponseCallback outer, ArrayList items) {
        this.outer = outer;
        this.items = items;
    }

    @Override
    public void run() {
        outer.fragment.loader.hide();
        if (items.size() > 0) {
            outer.fragment.items.addAll(items);
            outer.fragment.adapter.setItems(outer.fragment.items);
        }
        // Tests the combined list rather than the batch, so the empty view appears only when
        // nothing has loaded at all.
        if (outer.fragment.items.size() == 0) {
            outer.fragment.emptyView.setVisibility(View.VISIBLE);
        }
        outer.fragment.showPageFallback(2);
    }
}
