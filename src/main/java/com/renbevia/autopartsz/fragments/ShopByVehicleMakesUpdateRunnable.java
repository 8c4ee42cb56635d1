/*
 * Runs on the UI thread once the makes list is filled, refreshing button states, hiding the
 * loader, loading the makes into the adapter and calling loadMake. When workId is 0 and
 * initialMake is a listed make, it fills the make field and loads years.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

class ShopByVehicleMakesUpdateRunnable implements Runnable {
    final MakesCallback owner;

    ShopByVehicleMakesUpdateRunnable(final MakesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.updateButtonStates();
        owner.fragment.loader.hide();
        owner.fragment.makeAdapter.setItems(owner.fragment.makes);
        owner.fragment.loadMake();

        if (owner.fragment.workId == 0 && !TextUtils.isEmpty(owner.fragment.initialMake)) {
            if (owner.fragment.makes.contains(owner.fragment.initialMake)) {
                owner.fragment.makeInput.setText(owner.fragment.initialMake);
                // Cleared so the preset make is applied only once and not again on a later reload.
                owner.fragment.initialMake = "";
                owner.fragment.loadYear();
            }
        }
    }
}
