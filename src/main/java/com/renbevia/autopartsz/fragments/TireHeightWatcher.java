/*
 * After the height text changes, clears the diameter input. It enables diameter only when the
 * trimmed height is non-blank and the untrimmed text is in the fragment's height list, and
 * disables the search view either way.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class TireHeightWatcher implements TextWatcher {
    final TireBySizeFragment fragment;

    TireHeightWatcher(TireBySizeFragment pFragment) {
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
        // Watchers are detached while the diameter text is cleared, so that change does not
        // re-enter them; they are reattached at the end.
        fragment.removeTextWatchers();
        String he = fragment.getHeight();
        fragment.diameterInput.setText("");
        if (he.trim().length() > 0 && fragment.heights.contains(he)) {
            fragment.diameterInput.setEnabled(true);
            fragment.searchView.setEnabled(false);
        } else {
            fragment.diameterInput.setEnabled(false);
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
