/*
 * Runs on the UI thread after TireYearsCallback refills the fragment's years list. It records the
 * request tag, hides the loading indicator, shows the years and focuses the year input.
 */
package com.renbevia.autopartsz.fragments;

class YearUpdate implements Runnable {

    final TireYearsCallback parent;

    YearUpdate(TireYearsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The tag is stored before updateEnabledState, so the enabled state reflects the years
        // just fetched.
        parent.fragment.yearFetchedForMake = parent.tag;
        parent.fragment.updateEnabledState();
        parent.fragment.loadingIndicator.hide();
        parent.fragment.yearAdapter.setItems(parent.fragment.years);
        parent.fragment.searchHelper.focusInput(parent.fragment.yearView);
    }
}
