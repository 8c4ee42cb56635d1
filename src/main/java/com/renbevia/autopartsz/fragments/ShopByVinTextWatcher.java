/*
 * Watches the VIN field of ShopByVinFragment after every edit. It enables the search button only
 * at exactly 17 characters and shows the clear button whenever the field holds any text.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ShopByVinTextWatcher implements TextWatcher {

    final ShopByVinFragment fragment;

    ShopByVinTextWatcher(ShopByVinFragment parent) {
        fragment = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A VIN has 17 characters
        if (fragment.vinInput.getText().toString().length() == 17) {
            // Lengths of 16 and 18 both disable search; only exactly 17 enables it.
            fragment.searchButton.setEnabled(true);
        } else {
            fragment.searchButton.setEnabled(false);
        }

        // INVISIBLE rather than GONE keeps the clear button's space, so the layout does not shift
        // when the field empties.
        if (fragment.vinInput.getText().toString().length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
