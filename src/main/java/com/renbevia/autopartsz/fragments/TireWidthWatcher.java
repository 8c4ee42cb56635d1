/*
 * After the width text changes, clears both height and diameter. Only the height input is enabled,
 * and only when the width is non-blank and in the fragment's width list. Diameter and search stay
 * disabled, so each field unlocks the next in turn.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class TireWidthWatcher implements TextWatcher {
    final TireBySizeFragment fragment;

    TireWidthWatcher(TireBySizeFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached first so that clearing the two inputs does not fire watchers mid-update;
        // addTextWatchers must follow on every path.
        fragment.removeTextWatchers();
        String wi = fragment.getWidth();
        fragment.heightInput.setText("");
        fragment.diameterInput.setText("");
        if (wi.trim().length() > 0 && fragment.widths.contains(wi)) {
            fragment.heightInput.setEnabled(true);
            fragment.diameterInput.setEnabled(false);
            fragment.searchView.setEnabled(false);
        } else {
            fragment.heightInput.setEnabled(false);
            fragment.diameterInput.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
