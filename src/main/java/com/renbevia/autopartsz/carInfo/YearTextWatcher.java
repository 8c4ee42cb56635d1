/*
 * Reacts to edits of the year field in CarInfoSelectionFragment by clearing the model and trim
 * fields. Only the model field is enabled, and only when the typed year is among the loaded years.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class YearTextWatcher implements TextWatcher {
    final CarInfoSelectionFragment fragment;

    YearTextWatcher(CarInfoSelectionFragment fragment) {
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
        AppUtils.logDebug("CarInfoSelectionFragment", "afterTextChanged year");
        // Watchers are detached so that clearing the model and trim fields does not fire their
        // watchers; they are reattached at the end.
        fragment.removeTextWatchers();

        String selectedYear = fragment.getYearText();
        fragment.modelInput.setText("");
        fragment.trimInput.setText("");

        // Years are kept as strings, so the text must equal an entry exactly, e.g. "2015" matches
        // but "2015 " does not unless getYearText trims it.
        if (selectedYear.trim().length() > 0 && fragment.years.contains(selectedYear)) {
            fragment.modelInput.setEnabled(true);
            fragment.trimInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);

        } else {
            fragment.modelInput.setEnabled(false);
            fragment.trimInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
