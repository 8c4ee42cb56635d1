/*
 * Runs on the UI thread after models arrive. It records makeYear as the key the current models
 * were fetched for, refreshes inputs, hides loading, fills the model adapter and focuses the model
 * field.
 */
package com.renbevia.autopartsz.carInfo;

class ModelsUpdateRunnable implements Runnable {
    final ModelsCallback owner;

    ModelsUpdateRunnable(ModelsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.modelFetchedForMakeYear = owner.makeYear;
        owner.fragment.updateInputsEnabled();
        owner.fragment.loadingHelper.hide();
        owner.fragment.modelAdapter.setItems(owner.fragment.models);

        owner.fragment.helper.focusInput(owner.fragment.modelInput);
    }
}
