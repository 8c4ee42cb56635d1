/*
 * Clears the option field on each model change and enables it only when the model text is in the
 * fragment's models list; search stays disabled until the option watcher enables it.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class TireByVehicleModelTextWatcher implements TextWatcher {
    final TireByVehicleFragment fragment;

    TireByVehicleModelTextWatcher(final TireByVehicleFragment fragment){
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
        // Detached so clearing the option text does not fire the option watcher; reattached at the
        // end.
        fragment.removeTextWatchers();
        String model = fragment.getModel();
        fragment.optionView.setText("");
        // Blank text fails the trim check, and unlisted text fails the exact contains match.
        if (model.trim().length() > 0 && fragment.models.contains(model))
        {
            fragment.optionView.setEnabled(true);
            fragment.searchButton.setEnabled(false);
        }
        else {
            fragment.optionView.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
