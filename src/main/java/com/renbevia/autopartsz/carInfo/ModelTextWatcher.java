/*
 * Reacts to edits of the model field in CarInfoSelectionFragment by clearing the trim field and
 * disabling the trim input and the search button.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ModelTextWatcher implements TextWatcher {
    final CarInfoSelectionFragment fragment;

    ModelTextWatcher(CarInfoSelectionFragment fragment) {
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
        AppUtils.logDebug("CarInfoSelectionFragment", "afterTextChanged model");
        // Detaching the watchers keeps the trim field's setText below from firing TrimTextWatcher.
        fragment.removeTextWatchers();

        String selectedModel = fragment.getModelText();
        // Any change to the model, valid or not, empties the trim, so no trim is left over from a
        // different model.
        fragment.trimInput.setText("");

        if (selectedModel.trim().length() > 0 && fragment.models.contains(selectedModel)) {
            fragment.trimInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);

        } else {
            fragment.trimInput.setEnabled(false);
            fragment.searchButton.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
