/*
 * Replaces the garage list on the UI thread with the items parsed by MyGarageLoadCallback, hiding
 * the progress indicator first and updating the empty state once the adapter holds the new items.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class GarageListUpdateRunnable implements Runnable {
    final MyGarageLoadCallback owner;
    final ArrayList garages;

    GarageListUpdateRunnable(final MyGarageLoadCallback owner, final ArrayList garages) {
        this.owner = owner;
        this.garages = garages;
    }

    @Override
    public void run() {
        owner.fragment.progressHelper.hide();
        owner.fragment.adapter.setItems(garages);
        owner.fragment.updateEmptyState();
    }
}
