/*
 * UI-thread step after the makes arrive. It re-enables the inputs, hides the loader, gives the
 * makes list to the adapter and may preselect an initial make.
 */
package com.renbevia.autopartsz.paintCode;

import android.text.TextUtils;

class MakesLoadedRunnable implements Runnable {
    final MakesCallback callback;

    MakesLoadedRunnable(MakesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.enableInputs();
        callback.fragment.loader.hide();
        callback.fragment.makeAdapter.setItems(callback.fragment.makes);
        callback.fragment.loadMakes();
        // Preselect the initial make once the list of makes is known
        if (callback.fragment.workId == 0 && !TextUtils.isEmpty(callback.fragment.initialMake)
                && callback.fragment.makes.contains(callback.fragment.initialMake)) {

            // Setting the text fires MakeTextWatcher, which enables the year field. Emptying
            // initialMake afterwards means the preselection happens at most once.
            callback.fragment.makeInput.setText(callback.fragment.initialMake);
            callback.fragment.initialMake = "";
            callback.fragment.loadYears();
        }

    }
}
