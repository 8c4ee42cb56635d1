/*
 * Reacts to edits of the make field by emptying the dependent year and model fields and deciding
 * which inputs can be used. Only afterTextChanged does any work.
 */
package com.renbevia.autopartsz.paintCode;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class MakeTextWatcher implements TextWatcher {
    final PaintCodeVehicleSelectionFragment fragment;

    MakeTextWatcher(PaintCodeVehicleSelectionFragment fragment) {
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
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "afterTextChanged make");
        // The watchers are detached before the year and model fields are cleared below, so those
        // setText calls do not re-enter the watchers; they are attached again at the end.
        fragment.removeTextWatchers();

        String make = fragment.getMake();

        fragment.yearInput.setText("");
        fragment.modelInput.setText("");

        // Only an exact entry of the loaded makes list unlocks the year field, so a partial or
        // unlisted string leaves every dependent input disabled. Model and search stay off until
        // later steps enable them.
        if (make.trim().length() > 0 && fragment.makes.contains(make)) {
            fragment.yearInput.setEnabled(true);
            fragment.modelInput.setEnabled(false);
            fragment.searchView.setEnabled(false);

        } else {
            fragment.yearInput.setEnabled(false);
            fragment.modelInput.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }

        fragment.addTextWatchers();
    }
}
