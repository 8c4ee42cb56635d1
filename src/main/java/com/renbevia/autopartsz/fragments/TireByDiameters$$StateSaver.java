/*
 * Saves TireByDiameters' list of diameter strings into a Bundle under the key "Diameters" and
 * restores it through the fragment's setter, using the Evernote state library's InjectionHelper.
 * The key must match in save and restore so a recreated fragment keeps its loaded list.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class TireByDiameters$$StateSaver<T extends TireByDiameters> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.renbevia.autopartsz.fragments.TireByDiameters$$StateSaver", BUNDLERS);

    @Override public void save(T injectionTarget, Bundle outState) {
        HELPER.putStringArrayList(outState, "Diameters", injectionTarget.getDiameters());
    }

    @Override public void restore(T injectionTarget, Bundle savedState) {
        injectionTarget.setDiameters(HELPER.getStringArrayList(savedState, "Diameters"));
    }
}
