/*
 * On the UI thread, hides the progress indicator and appends one parsed page of tire details to
 * the adapter, so earlier pages stay in the list.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class TireDetailsListUpdateRunnable implements Runnable {
    final TireDetailsLoadCallback owner;
    final ArrayList items;

    TireDetailsListUpdateRunnable(final TireDetailsLoadCallback owner, final ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.fragment.progressHelper.hide();
        owner.fragment.adapter.addItems(items);
    }
}
