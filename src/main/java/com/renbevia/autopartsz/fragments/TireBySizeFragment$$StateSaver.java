/*
 * Saves and restores the fragment's five @State values in a Bundle through the state library's
 * helper. save reads them from the fragment's getters, and restore passes them back through its
 * setters. Each value has a fixed key, which must be the same in both methods.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class TireBySizeFragment$$StateSaver<T extends TireBySizeFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.fragments.TireBySizeFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // Restore takes the two fetch keys and the three option lists straight from the bundle.
        // Whatever is stored under a key replaces the fragment's current field.
        target.setHeightFetchedForWidth(HELPER.getString(state, "HeightFetchedForWidth"));
        target.setDiameterFetchedForWidthHeight(HELPER.getString(state, "DiameterFetchedForWidthHeight"));
        target.setWidths(HELPER.getStringArrayList(state, "Widths"));
        target.setHeights(HELPER.getStringArrayList(state, "Heights"));
        target.setDiameters(HELPER.getStringArrayList(state, "Diameters"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putString(state, "HeightFetchedForWidth", target.getHeightFetchedForWidth());
        HELPER.putString(state, "DiameterFetchedForWidthHeight", target.getDiameterFetchedForWidthHeight());
        HELPER.putStringArrayList(state, "Widths", target.getWidths());
        HELPER.putStringArrayList(state, "Heights", target.getHeights());
        HELPER.putStringArrayList(state, "Diameters", target.getDiameters());
    }
}
