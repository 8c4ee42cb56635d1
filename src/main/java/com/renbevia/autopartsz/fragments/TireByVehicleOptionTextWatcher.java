/*
 * Enables the tire search button only when the option text is non-empty and exactly matches an
 * entry in the fragment's options list, and disables it otherwise.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class TireByVehicleOptionTextWatcher implements TextWatcher {
    final TireByVehicleFragment fragment;

    TireByVehicleOptionTextWatcher(final TireByVehicleFragment fragment){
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
        // Watchers are removed around the check and restored afterwards, as in the fragment's
        // other field watchers.
        fragment.removeTextWatchers();
        String option = fragment.getOption();
        if (option.length() > 0 && fragment.options.contains(option))
            fragment.searchButton.setEnabled(true);
        else
            fragment.searchButton.setEnabled(false);
        fragment.addTextWatchers();
    }
}
