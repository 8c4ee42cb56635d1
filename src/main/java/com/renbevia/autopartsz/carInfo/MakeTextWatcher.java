/*
 * Reacts to edits of the make field in CarInfoSelectionFragment by clearing the year, model and
 * trim fields. Only the year field is enabled, and only when the typed make is one of the loaded
 * makes.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class MakeTextWatcher implements TextWatcher {
    final CarInfoSelectionFragment fragment;

    MakeTextWatcher(CarInfoSelectionFragment fragment) {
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
        AppUtils.logDebug("CarInfoSelectionFragment", "afterTextChanged make");
        // Watchers are detached so that clearing the dependent fields does not fire their own
        // watchers; they are reattached at the end.
        fragment.removeTextWatchers();

        String selectedMake = fragment.getMakeText();
        fragment.yearInput.setText("");
        fragment.modelInput.setText("");
        fragment.trimInput.setText("");

        // Needs a non-blank make equal to an entry in makes, e.g. "Ford" matches a loaded "Ford"
        // but "ford" does not; otherwise every dependent input and search stay disabled.
        if (selectedMake.trim().length() > 0 && fragment.makes.contains(selectedMake)) {
            fragment.yearInput.setEnabled(true);
            fragment.modelInput.setEnabled(false);
            fragment.trimInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);

        } else {
            fragment.yearInput.setEnabled(false);
            fragment.modelInput.setEnabled(false);
            fragment.trimInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }

        fragment.addTextWatchers();
    }
}
