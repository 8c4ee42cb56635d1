package com.renbevia.autopartsz.fragments;

/**
 * Runs on the UI thread. Records the selection the engines belong to, refreshes the buttons,
 * then fills and opens the engines dropdown.
 */
class EnginesApplyRunnable implements Runnable {

    final ShopByVehicleEnginesCallback outer;

    EnginesApplyRunnable(ShopByVehicleEnginesCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.engineFetchedForMakeYearModel = outer.selection;
        outer.fragment.updateButtonStates();
        outer.fragment.loader.hide();
        outer.fragment.engineAdapter.setItems(outer.fragment.engines);
        outer.fragment.helper.focusInput(outer.fragment.engineInput);
    }
}
