/*
 * Runs on the UI thread for ShopByVehicleYearsCallback. It stores the callback's selection as
 * yearFetchedForMake, updates button states, hides the loader, shows the years list and focuses
 * the year input.
 */
package com.renbevia.autopartsz.fragments;

class YearsApplyRunnable implements Runnable {

    final ShopByVehicleYearsCallback outer;

    YearsApplyRunnable(ShopByVehicleYearsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.yearFetchedForMake = outer.selection;
        outer.fragment.updateButtonStates();
        outer.fragment.loader.hide();
        outer.fragment.yearAdapter.setItems(outer.fragment.years);
        outer.fragment.helper.focusInput(outer.fragment.yearInput);
    }
}
