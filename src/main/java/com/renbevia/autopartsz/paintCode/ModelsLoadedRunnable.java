/*
 * UI-thread step after the models arrive. It records which makeYear the models belong to,
 * re-enables the inputs, hides the loader, fills the adapter and moves focus to the model field.
 */
package com.renbevia.autopartsz.paintCode;

class ModelsLoadedRunnable implements Runnable {
    final ModelsCallback callback;

    ModelsLoadedRunnable(ModelsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.modelFetchedForMakeYear = callback.makeYear;
        callback.fragment.enableInputs();
        callback.fragment.loader.hide();
        callback.fragment.modelAdapter.setItems(callback.fragment.models);
        callback.fragment.sessionHelper.focusInput(callback.fragment.modelInput);
    }
}
