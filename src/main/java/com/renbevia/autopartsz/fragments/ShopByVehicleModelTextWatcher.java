/*
 * Clears the engine field on each model change and enables it only when the model text is in the
 * fragment's models list; the search button stays disabled until the engine watcher enables it.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ShopByVehicleModelTextWatcher implements TextWatcher {
    final ShopByVehicleFragment fragment;

    ShopByVehicleModelTextWatcher(final ShopByVehicleFragment fragment) {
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
        AppUtils.logDebug("ShopByVehicleFragment", "afterTextChanged model");
        // Detached so clearing the engine text below does not fire the engine watcher mid-update.
        fragment.removeWatchers();
        final String model = fragment.getModelText();
        fragment.engineInput.setText("");
        // Blank or unlisted text, such as a partly typed name, leaves engine input disabled.
        if (model.trim().length() > 0 && fragment.models.contains(model)) {
            fragment.engineInput.setEnabled(true);
            fragment.searchButton.setEnabled(false);
        } else {
            fragment.engineInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }
        fragment.addWatchers();
    }
}
