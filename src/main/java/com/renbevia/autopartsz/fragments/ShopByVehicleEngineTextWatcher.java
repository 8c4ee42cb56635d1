/*
 * Enables the vehicle search button only when the engine field text exactly matches an entry in
 * the fragment's engines list.
 */
package com.renbevia.autopartsz.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class ShopByVehicleEngineTextWatcher implements TextWatcher {
    final ShopByVehicleFragment fragment;

    ShopByVehicleEngineTextWatcher(final ShopByVehicleFragment fragment) {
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
        AppUtils.logDebug("ShopByVehicleFragment", "afterTextChanged engine");
        // Watchers are detached while this runs and reattached at the end, so changes made here
        // cannot re-enter any field watcher.
        fragment.removeWatchers();
        final String engine = fragment.getEngineText();
        // Partial text fails the contains check: with "2.0L" in the list, typing "2.0" keeps the
        // button disabled.
        if (engine.length() > 0 && fragment.engines.contains(engine))
            fragment.searchButton.setEnabled(true);
        else
            fragment.searchButton.setEnabled(false);
        fragment.addWatchers();
    }
}
