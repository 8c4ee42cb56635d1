/*
 * Handles edits to the year field. It clears model and engine, and enables the model field only
 * for a listed year. The watchers are taken off during the change.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class YearTextWatcher implements TextWatcher {

    final FindRepairShopFragment fragment;

    YearTextWatcher(FindRepairShopFragment fragment) {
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
        AppUtils.logDebug("FindRepairShopFragment", "afterTextChanged year");
        fragment.removeTextWatchers();
        String year = fragment.getYearText();
        // Reset
        fragment.modelView.setText("");
        fragment.engineView.setText("");
        // Only a non-blank year found exactly in the years list, for example "2015" when the list
        // holds "2015", enables the model field. Engine and search stay disabled in both cases.
        if(year.trim().length() > 0 && fragment.years.contains(year)) {
            fragment.modelView.setEnabled(true);
            fragment.engineView.setEnabled(false);
            fragment.searchView.setEnabled(false);
        } else {
            fragment.modelView.setEnabled(false);
            fragment.engineView.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
