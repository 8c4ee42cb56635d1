/*
 * Saves and restores the fragment's selected list type and its two result lists through an
 * Evernote StateSaver Bundle. The helper pairs each value with a string key. restore reads the
 * keys back through the fragment's setters, and save writes them from its getters. The fragment's
 * @State fields selectionType, oemSearchResultOnes and mpnSearchResultOnes are the values carried.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class SearchResultOneFragment$$StateSaver<T extends SearchResultOneFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.fragments.SearchResultOneFragment$$StateSaver", BUNDLERS);

    /**
     * Keys must match save exactly; a missing key yields the helper's default rather than an
     * error.
     */
    @Override
    public void restore(T injectionTarget, Bundle savedInstanceState) {
        injectionTarget.setSelectionType(HELPER.getInt(savedInstanceState, "SelectionType"));
        injectionTarget.setOemSearchResultOnes(HELPER.getParcelableArrayList(savedInstanceState, "OemSearchResultOnes"));
        injectionTarget.setMpnSearchResultOnes(HELPER.getParcelableArrayList(savedInstanceState, "MpnSearchResultOnes"));
    }

    @Override
    public void save(T injectionTarget, Bundle outState) {
        HELPER.putInt(outState, "SelectionType", injectionTarget.getSelectionType());
        HELPER.putParcelableArrayList(outState, "OemSearchResultOnes", injectionTarget.getOemSearchResultOnes());
        HELPER.putParcelableArrayList(outState, "MpnSearchResultOnes", injectionTarget.getMpnSearchResultOnes());
    }
}
