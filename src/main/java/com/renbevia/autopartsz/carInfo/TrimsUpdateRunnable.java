/*
 * Runs on the UI thread after trims arrive. It records makeYearModel as the key the current trims
 * were fetched for, refreshes inputs, hides loading, fills the trim adapter and focuses the trim
 * field.
 */
package com.renbevia.autopartsz.carInfo;

class TrimsUpdateRunnable implements Runnable {
    final TrimsCallback owner;

    TrimsUpdateRunnable(TrimsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.trimFetchedForMakeYearModel = owner.makeYearModel;
        owner.fragment.updateInputsEnabled();
        owner.fragment.loadingHelper.hide();
        owner.fragment.trimAdapter.setItems(owner.fragment.trims);

        owner.fragment.helper.focusInput(owner.fragment.trimInput);
    }
}
