package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

/**
 * Runs on the UI thread for VehicleModelsCallback, hiding the fragment's loading indicator and
 * then passing the parsed models to the adapter's setItems.
 */
class VehicleModelsUiUpdate implements Runnable {
    final ArrayList items;
    final VehicleModelsCallback owner;

    VehicleModelsUiUpdate(VehicleModelsCallback pOwner, ArrayList pItems) {
        owner = pOwner;
        items = pItems;
    }

    @Override
    public void run() {
        owner.fragment.loadingIndicator.hide();
        owner.fragment.adapter.setItems(items);
    }
}
