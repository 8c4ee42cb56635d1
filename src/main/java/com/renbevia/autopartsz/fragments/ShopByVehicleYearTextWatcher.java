/*
 * Clears the model and engine fields whenever the year text changes and enables only the model
 * field when the year is a listed entry; engine input and search stay disabled after any year
 * change.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ShopByVehicleYearTextWatcher implements TextWatcher {
    final ShopByVehicleFragment fragment;

    ShopByVehicleYearTextWatcher(final ShopByVehicleFragment fragment) {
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
        AppUtils.logDebug("ShopByVehicleFragment", "afterTextChanged year");
        // Detached so the two setText calls below do not trigger the model and engine watchers.
        fragment.removeWatchers();
        final String year = fragment.getYearText();
        fragment.modelInput.setText("");
        fragment.engineInput.setText("");
        // Years are compared as strings, so "2015" matches only the exact listed text and "201"
        // leaves the model field disabled.
        if (year.trim().length() > 0 && fragment.years.contains(year)) {
            fragment.modelInput.setEnabled(true);
            fragment.engineInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        } else {
            fragment.modelInput.setEnabled(false);
            fragment.engineInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }
        fragment.addWatchers();
    }
}
