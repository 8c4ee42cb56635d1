/*
 * Runs on the UI thread after ModelsCallback has filled the fragment's model list. It records the
 * make and year, refreshes the enabled state, hides the loader, shows the models and focuses the
 * model input.
 */
package com.renbevia.autopartsz.fragments;

class ModelsUpdate implements Runnable {
    final ModelsCallback modelsCallback;

    ModelsUpdate(ModelsCallback modelsCallback) {
        this.modelsCallback = modelsCallback;
    }

    @Override
    public void run() {
        modelsCallback.fragment.modelFetchedForMakeYear = modelsCallback.makeYear;
        modelsCallback.fragment.updateEnabledState();
        modelsCallback.fragment.loadingIndicator.hide();
        modelsCallback.fragment.modelAdapter.setItems(modelsCallback.fragment.models);

        modelsCallback.fragment.searchHelper.focusInput(modelsCallback.fragment.modelView);
    }
}
