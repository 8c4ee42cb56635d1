package com.renbevia.autopartsz.fragments;

/**
 * Runs on the UI thread. Records the selection the models belong to, refreshes the buttons,
 * then fills and opens the models dropdown.
 */
class ModelsApplyRunnable implements Runnable {

    final ShopByVehicleModelsCallback outer;

    ModelsApplyRunnable(ShopByVehicleModelsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.modelFetchedForMakeYear = outer.selection;
        outer.fragment.updateButtonStates();
        outer.fragment.loader.hide();
        outer.fragment.modelAdapter.setItems(outer.fragment.models);
        outer.fragment.helper.focusInput(outer.fragment.modelInput);
    }
}
