/*
 * Saves ShopByVinFragment's historyItems list into a Bundle under the key "historyItems" and reads
 * it back, using the Evernote state library's InjectionHelper. save and restore must use the same
 * key, or a recreated fragment comes back without its history.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ShopByVinFragment$$StateSaver<T extends ShopByVinFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.renbevia.autopartsz.fragments.ShopByVinFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T injectionTarget, Bundle outState) {
        HELPER.putStringArrayList(outState, "historyItems", injectionTarget.historyItems);
    }

    @Override
    public void restore(T injectionTarget, Bundle savedState) {
        // Replaces the field wholesale; the fragment's initViews only creates a fresh list when
        // there is no saved state, so it relies on this assignment after recreation.
        injectionTarget.historyItems = HELPER.getStringArrayList(savedState, "historyItems");
    }
}
