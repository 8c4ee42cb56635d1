/*
 * Runs on the UI thread after TireOptionsCallback fills the options. It records the callback's key
 * as optionFetchedForMakeYearModel, updates enabled state, hides the loader, shows the options and
 * focuses the option input.
 */
package com.renbevia.autopartsz.fragments;

class OptionsApplyRunnable implements Runnable {

    final TireOptionsCallback outer;

    OptionsApplyRunnable(TireOptionsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.optionFetchedForMakeYearModel = outer.key;
        outer.fragment.updateEnabledState();
        outer.fragment.loadingIndicator.hide();
        outer.fragment.optionAdapter.setItems(outer.fragment.options);
        outer.fragment.searchHelper.focusInput(outer.fragment.optionView);
    }
}
