/*
 * Enables the fragment's search view only while the entered diameter is non-blank and is found in
 * the fragment's diameters collection.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class TireSizeTextWatcher implements TextWatcher {
    final TireBySizeFragment fragment;

    TireSizeTextWatcher(TireBySizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watchers are removed for this pass and added back at the end, so changes made
        // meanwhile do not re-enter it.
        fragment.removeTextWatchers();
        String diameter = fragment.getDiameter();
        // Only the blank test trims. For example, "17" passes when diameters contains "17", but "
        // 17" fails the contains check.
        if (diameter.trim().length() > 0 && fragment.diameters.contains(diameter)) {
            fragment.searchView.setEnabled(true);
        } else {
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
