/*
 * Enables the search control only while the model field holds an exact entry of the loaded models
 * list. It leaves the other inputs as they are.
 */
package com.renbevia.autopartsz.paintCode;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ModelTextWatcher implements TextWatcher {
    final PaintCodeVehicleSelectionFragment fragment;

    ModelTextWatcher(PaintCodeVehicleSelectionFragment fragment) {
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
        AppUtils.logDebug("PaintCodeVehicleSelectionFragment", "afterTextChanged model");
        fragment.removeTextWatchers();

        String model = fragment.getModel();

        // Whitespace-only, partial or unlisted text turns search off, so a search is possible only
        // with a model that came from the server.
        if (model.trim().length() > 0 && fragment.models.contains(model)) {
            fragment.searchView.setEnabled(true);
        } else {
            fragment.searchView.setEnabled(false);
        }

        fragment.addTextWatchers();
    }
}
