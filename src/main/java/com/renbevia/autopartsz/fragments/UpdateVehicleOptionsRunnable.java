/*
 * Hides the vehicle fragment's loading indicator and gives the options list parsed by
 * VehicleSelectionCallback to its adapter. An empty list empties the adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class UpdateVehicleOptionsRunnable implements Runnable {
    final VehicleSelectionCallback owner;
    final ArrayList results;

    UpdateVehicleOptionsRunnable(VehicleSelectionCallback owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        owner.fragment.loadingIndicator.hide();
        owner.fragment.adapter.setItems(results);
    }
}
