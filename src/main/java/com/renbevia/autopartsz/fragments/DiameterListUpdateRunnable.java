/*
 * UI-thread step after diameters arrive. It re-checks the search button, hides the spinner, passes
 * the refilled diameters list to the adapter, then calls loadDiameters.
 */
package com.renbevia.autopartsz.fragments;

class DiameterListUpdateRunnable implements Runnable {

    final DiameterResponseCallback owner;

    DiameterListUpdateRunnable(DiameterResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.enableSearchIfValid();
        owner.fragment.loadingHelper.hide();
        owner.fragment.diameterAdapter.setItems(owner.fragment.diameters);
        owner.fragment.loadDiameters();
    }
}
