/*
 * Runs on the UI thread for BodyPartsResponseCallback to finish a body-parts load: the fragment's
 * loader is hidden, the parsed list replaces the adapter's items, and the search info may then be
 * refreshed.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class ItemsUpdater implements Runnable {
    final BodyPartsResponseCallback outer;
    final ArrayList items;

    ItemsUpdater(BodyPartsResponseCallback bodyPartsResponseCallback, ArrayList arrayList) {
        this.outer = bodyPartsResponseCallback;
        this.items = arrayList;
    }

    @Override
    public void run() {
        this.outer.fragment.loader.hide();
        this.outer.fragment.adapter.setItems(items);
        // Whether updateSearchInfo is called depends only on vehicleInfo's getDataFrom value being
        // 0.
        if (this.outer.fragment.vehicleInfo.getDataFrom() == 0) {
            this.outer.fragment.updateSearchInfo();
        }
    }
}
