/*
 * Handles edits to the engine field. The search control is enabled only when the text is non-empty
 * and appears exactly in the fragment's engines list. The watchers are taken off while this runs
 * and put back afterwards.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbevia.autopartsz.util.AppUtils;

class EngineTextWatcher implements TextWatcher {

    final FindRepairShopFragment fragment;

    EngineTextWatcher(FindRepairShopFragment fragment) {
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
        AppUtils.logDebug("FindRepairShopFragment", "afterTextChanged engine");
        // The watchers are removed first so that nothing changed during this pass calls another
        // watcher again. They are put back at the end.
        fragment.removeTextWatchers();
        String engine = fragment.getEngineText();
        // The match is exact and case-sensitive, and the text is not trimmed. When the engine list
        // is empty, search stays disabled.
        if(engine.length() > 0 && fragment.engines.contains(engine)) {
            fragment.searchView.setEnabled(true);
        } else {
            fragment.searchView.setEnabled(false);
        }
        fragment.addTextWatchers();
    }
}
