/*
 * Runs after each edit of the year field. It leaves make and year as typed, empties model and
 * option, disables option and search, and sets whether model is enabled.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reacts to year edits by clearing model and option and unlocking the model only for an exact
 * year match.
 */
class TireYearTextWatcher implements TextWatcher {
    final TireByVehicleFragment fragment;

    TireYearTextWatcher(final TireByVehicleFragment fragment){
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
        // Watchers are removed so clearing model and option here does not re-enter the watchers;
        // they are added back as the last step.
        fragment.removeTextWatchers();
        String year = fragment.getYear();
        fragment.modelView.setText("");
        fragment.optionView.setText("");
        fragment.optionView.setEnabled(false);
        fragment.searchButton.setEnabled(false);
        // Exact match against the fragment's years list: an empty or blank year, or text not in
        // the list, keeps model disabled.
        if (year.trim().length() > 0 && fragment.years.contains(year)) {
            fragment.modelView.setEnabled(true);
        } else {
            fragment.modelView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
