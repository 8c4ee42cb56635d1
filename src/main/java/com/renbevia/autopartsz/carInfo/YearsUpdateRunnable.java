/*
 * Runs on the UI thread after years arrive. It records make as the key the years were fetched for,
 * refreshes inputs, hides loading, fills the year adapter and focuses the year field.
 */
package com.renbevia.autopartsz.carInfo;

class YearsUpdateRunnable implements Runnable {
    final YearsCallback owner;

    YearsUpdateRunnable(YearsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.yearFetchedForMake = owner.make;
        owner.fragment.updateInputsEnabled();
        owner.fragment.loadingHelper.hide();
        owner.fragment.yearAdapter.setItems(owner.fragment.years);

        owner.fragment.helper.focusInput(owner.fragment.yearInput);
    }
}
