/*
 * Enables the search button of CarInfoSelectionFragment only while the trim field holds one of the
 * loaded trims.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class TrimTextWatcher implements TextWatcher {
    final CarInfoSelectionFragment fragment;

    TrimTextWatcher(CarInfoSelectionFragment fragment) {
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
        AppUtils.logDebug("CarInfoSelectionFragment", "afterTextChanged trim");
        fragment.removeTextWatchers();

        String trim = fragment.getTrimText();

        // Unlike the make, year and model checks, trim() is not applied here. A text of only
        // spaces passes the length test and then fails contains unless the list holds such an
        // entry. Matching is exact and case-sensitive.
        if (trim.length() > 0 && fragment.trims.contains(trim)) {
            fragment.searchButton.setEnabled(true);
        } else {
            fragment.searchButton.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
