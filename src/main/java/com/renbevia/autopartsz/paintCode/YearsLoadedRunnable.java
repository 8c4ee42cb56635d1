/*
 * UI-thread step after the years arrive. It records the make they belong to, re-enables the
 * inputs, hides the loader, fills the year adapter and focuses the year field.
 */
package com.renbevia.autopartsz.paintCode;

class YearsLoadedRunnable implements Runnable {
    final YearsCallback callback;

    YearsLoadedRunnable(YearsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.yearFetchedForMake = callback.make;
        callback.fragment.enableInputs();
        callback.fragment.loader.hide();
        callback.fragment.yearAdapter.setItems(callback.fragment.years);
        callback.fragment.sessionHelper.focusInput(callback.fragment.yearInput);
    }
}
