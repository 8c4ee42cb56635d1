/*
 * Runs on the UI thread after TireDiametersCallback has refilled the fragment's diameters list,
 * then shows that list and moves focus to the diameter input.
 */
package com.renbevia.autopartsz.fragments;

class DiameterUpdate implements Runnable {

    final TireDiametersCallback parent;

    DiameterUpdate(TireDiametersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The tag is stored before updateEnabledState so the enabled state reflects the diameters
        // just fetched.
        parent.fragment.diameterFetchedForWidthHeight = parent.tag;
        parent.fragment.updateEnabledState();
        parent.fragment.loadingIndicator.hide();
        parent.fragment.diameterAdapter.setItems(parent.fragment.diameters);
        parent.fragment.tireSizeRepository.focusInput(parent.fragment.diameterInput);
    }
}
