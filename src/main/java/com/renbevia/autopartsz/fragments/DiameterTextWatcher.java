/*
 * Re-checks the search button after each edit of the diameter field.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class DiameterTextWatcher implements TextWatcher {

    final TireByDiameters fragment;

    DiameterTextWatcher(TireByDiameters fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is detached while this runs and reattached at the end, so it cannot re-enter
        // itself.
        fragment.removeTextWatcher();
        String diameter = fragment.getInputText();
        // Search is enabled only for an exact, untrimmed match in diameters, e.g. "17" passes if
        // listed but " 17" does not.
        if (diameter.trim().length() > 0 && fragment.diameters.contains(diameter)) {
            fragment.searchButton.setEnabled(true);
        } else {
            fragment.searchButton.setEnabled(false);
        }
        fragment.attachTextWatcher();
    }
}
