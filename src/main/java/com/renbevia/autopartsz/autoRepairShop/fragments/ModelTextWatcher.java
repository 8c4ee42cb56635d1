/*
 * Handles edits to the model field. It clears the engine text with watchers taken off, and leaves
 * engine and search disabled.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ModelTextWatcher implements TextWatcher {

    final FindRepairShopFragment fragment;

    ModelTextWatcher(FindRepairShopFragment fragment) {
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
        AppUtils.logDebug("FindRepairShopFragment", "afterTextChanged model");
        fragment.removeTextWatchers();
        String model = fragment.getModelText();
        // Reset
        fragment.engineView.setText("");
        // In both branches, engine and search end up disabled after any edit to the model.
        if(model.trim().length() > 0 && fragment.models.contains(model)) {
            fragment.engineView.setEnabled(false);
            fragment.searchView.setEnabled(false);
        } else {
            fragment.engineView.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
