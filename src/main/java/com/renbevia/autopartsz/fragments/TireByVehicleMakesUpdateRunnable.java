/*
 * On the UI thread, after the makes list is rebuilt, refreshes enabled states, hides the loading
 * indicator, hands the makes to the dropdown adapter and calls loadMake.
 */
package com.renbevia.autopartsz.fragments;

class TireByVehicleMakesUpdateRunnable implements Runnable {
    final TireByVehicleMakesCallback owner;

    TireByVehicleMakesUpdateRunnable(final TireByVehicleMakesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.updateEnabledState();
        owner.fragment.loadingIndicator.hide();
        owner.fragment.makeAdapter.setItems(owner.fragment.makes);
        owner.fragment.loadMake();
    }
}
