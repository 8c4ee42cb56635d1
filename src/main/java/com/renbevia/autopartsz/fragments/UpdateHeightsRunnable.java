/*
 * Applies fetched tire heights to the fragment. It records the callback's tag as the width the
 * heights belong to, refreshes the enabled state, hides the loader, fills the height list and
 * focuses the height input.
 */
package com.renbevia.autopartsz.fragments;

class UpdateHeightsRunnable implements Runnable {
    final TireHeightsCallback owner;

    UpdateHeightsRunnable(TireHeightsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.heightFetchedForWidth = owner.tag;
        owner.fragment.updateEnabledState();
        owner.fragment.loadingIndicator.hide();
        owner.fragment.heightAdapter.setItems(owner.fragment.heights);
        owner.fragment.tireSizeRepository.focusInput(owner.fragment.heightInput);
    }
}
