/*
 * Runs after each edit of the make field. It empties year, model and option, disables model,
 * option and search, and sets whether year is enabled from the new make.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reacts to make edits by clearing the fields below it and unlocking the year only for an exact
 * make match.
 */
class TireMakeTextWatcher implements TextWatcher {
    final TireByVehicleFragment fragment;

    TireMakeTextWatcher(final TireByVehicleFragment fragment){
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
        // Watchers come off first so the setText calls below do not fire the year watcher, or this
        // one, in the middle of the update; addTextWatchers at the end puts them back.
        fragment.removeTextWatchers();
        String make = fragment.getMake();
        fragment.yearView.setText("");
        fragment.modelView.setText("");
        fragment.optionView.setText("");
        fragment.modelView.setEnabled(false);
        fragment.optionView.setEnabled(false);
        fragment.searchButton.setEnabled(false);
        // contains is an exact, case-sensitive match on the untrimmed text, so a blank make, or
        // one with a stray trailing space, leaves year disabled.
        if (make.trim().length() > 0 && fragment.makes.contains(make)) {
            fragment.yearView.setEnabled(true);
        } else {
            fragment.yearView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
