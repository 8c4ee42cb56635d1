/*
 * Handles edits to the make field. It clears the year, model and engine text and sets which fields
 * are enabled, with all watchers taken off during the changes.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class MakeTextWatcher implements TextWatcher {

    final FindRepairShopFragment fragment;

    MakeTextWatcher(FindRepairShopFragment fragment) {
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
        AppUtils.logDebug("FindRepairShopFragment", "afterTextChanged make");
        fragment.removeTextWatchers();
        String make = fragment.getMakeText();
        // Reset
        fragment.yearView.setText("");
        fragment.modelView.setText("");
        fragment.engineView.setText("");
        // Only a non-blank make found exactly in the makes list enables the year field. Model,
        // engine and search are disabled in both branches, so the order make, then year, then
        // model, then engine starts over.
        if(make.trim().length() > 0 && fragment.makes.contains(make)) {
            fragment.yearView.setEnabled(true);
            fragment.modelView.setEnabled(false);
            fragment.engineView.setEnabled(false);
            fragment.searchView.setEnabled(false);
        } else {
            fragment.yearView.setEnabled(false);
            fragment.modelView.setEnabled(false);
            fragment.engineView.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
