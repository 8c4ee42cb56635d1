/*
 * Carries FindRepairShopCategoryFragment's mainItems list into and out of a Bundle under the key
 * "MainItems". save reads it through getMainItems and restore hands it back through setMainItems,
 * so that key string must match in both methods and in BUNDLERS.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.renbevia.autopartsz.model.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

public class FindRepairShopCategoryFragment$$StateSaver<T extends FindRepairShopCategoryFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS;
    private static final InjectionHelper HELPER;

    @Override
    public void restore(T target, Bundle state) {
        target.setMainItems((ArrayList)HELPER.getWithBundler(state, "MainItems"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putWithBundler(state, "MainItems", target.getMainItems());
    }

    static {
        HashMap<String, Bundler<?>> map = new HashMap();
        BUNDLERS = map;
        BUNDLERS.put("MainItems", new KeyValuePair.KeyValuePairListBundler());
        // HELPER is built after the bundler is put into the map, so getWithBundler and
        // putWithBundler find KeyValuePairListBundler for "MainItems".
        HELPER = new InjectionHelper("com.renbevia.autopartsz.autoRepairShop.fragments.FindRepairShopCategoryFragment$$StateSaver", BUNDLERS);
    }
}
