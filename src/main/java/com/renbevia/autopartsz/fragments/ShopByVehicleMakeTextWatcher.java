/*
 * Resets the dependent year, model and engine fields whenever the make text changes, and unlocks
 * only the year field when the make is a listed entry.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ShopByVehicleMakeTextWatcher implements TextWatcher {
    final ShopByVehicleFragment fragment;

    ShopByVehicleMakeTextWatcher(final ShopByVehicleFragment fragment) {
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
        AppUtils.logDebug("ShopByVehicleFragment", "afterTextChanged make");
        // Detached first because the setText calls below would otherwise fire the year, model and
        // engine watchers.
        fragment.removeWatchers();
        final String make = fragment.getMakeText();
        // Cleared on every change, so a year, model or engine picked for an earlier make cannot
        // survive a new one.
        fragment.yearInput.setText("");
        fragment.modelInput.setText("");
        fragment.engineInput.setText("");
        // The trim check only rejects blank input, while matching uses the untrimmed text, so a
        // trailing space makes an otherwise listed make fail and leaves every field disabled.
        if (make.trim().length() > 0 && fragment.makes.contains(make)) {
            fragment.yearInput.setEnabled(true);
            fragment.modelInput.setEnabled(false);
            fragment.engineInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        } else {
            fragment.yearInput.setEnabled(false);
            fragment.modelInput.setEnabled(false);
            fragment.engineInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }
        fragment.addWatchers();
    }
}
