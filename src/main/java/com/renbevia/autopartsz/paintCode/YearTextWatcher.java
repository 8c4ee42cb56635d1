/*
 * Reacts to year edits by emptying the model field and enabling it only for an exact entry of the
 * loaded years list. Search stays disabled in both cases until a valid model is entered.
 */
package com.renbevia.autopartsz.paintCode;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class YearTextWatcher implements TextWatcher {
    final PaintCodeVehicleSelectionFragment fragment;

    YearTextWatcher(PaintCodeVehicleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "afterTextChanged year");
        // The watchers are detached around the model clear, so that setText does not re-enter
        // ModelTextWatcher or this watcher.
        fragment.removeTextWatchers();

        String year = fragment.getYear();

        fragment.modelInput.setText("");

        // With years loaded for the current make, a year missing from that list, or a partly typed
        // one, keeps the model field disabled.
        if (year.trim().length() > 0 && fragment.years.contains(year)) {
            fragment.modelInput.setEnabled(true);
            fragment.searchView.setEnabled(false);
        } else {
            fragment.modelInput.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }

        fragment.addTextWatchers();
    }
}
