package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

/**
 * Runs on the UI thread for VehicleMakesCallback, hiding the fragment's loading indicator and then
 * passing the parsed makes to the adapter's setItems.
 */
class VehicleMakesUiUpdate implements Runnable {
    final ArrayList items;
    final VehicleMakesCallback owner;

    VehicleMakesUiUpdate(VehicleMakesCallback pOwner, ArrayList pItems) {
        owner = pOwner;
        items = pItems;
    }

    @Override
    public void run() {
        owner.fragment.loadingIndicator.hide();
        owner.fragment.adapter.setItems(items);
    }
}
