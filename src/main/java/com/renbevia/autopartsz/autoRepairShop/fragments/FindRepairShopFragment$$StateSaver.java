/*
 * Copies the fragment's cached drop-down lists and their cache keys into a Bundle on save, and
 * sets them back on the fragment on restore, using the fragment's public getters and setters. Each
 * value is stored under a fixed string key, so save and restore must use the same seven keys for a
 * value to survive. The fragment's initViews only builds fresh lists when there is no saved state,
 * so it depends on restore having set them already.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class FindRepairShopFragment$$StateSaver<T extends FindRepairShopFragment> extends Injector.Object<T> {
    /**
     * No custom bundlers are registered; the map is only handed to the helper.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.autoRepairShop.fragments.FindRepairShopFragment$$StateSaver", BUNDLERS);

    /**
     * Overwrites all seven fields, replacing the fragment's current lists and keys with the stored
     * ones.
     */
    @Override
    public void restore(T instance, Bundle savedInstanceState) {
        instance.setEngineFetchedForMakeYearModel(HELPER.getString(savedInstanceState, "EngineFetchedForMakeYearModel"));
        instance.setModelFetchedForMakeYear(HELPER.getString(savedInstanceState, "ModelFetchedForMakeYear"));
        instance.setYearFetchedForMake(HELPER.getString(savedInstanceState, "YearFetchedForMake"));
        instance.setModels(HELPER.getStringArrayList(savedInstanceState, "Models"));
        instance.setYears(HELPER.getStringArrayList(savedInstanceState, "Years"));
        instance.setMakes(HELPER.getStringArrayList(savedInstanceState, "Makes"));
        instance.setEngines(HELPER.getStringArrayList(savedInstanceState, "Engines"));
    }

    @Override
    public void save(T instance, Bundle outState) {
        HELPER.putString(outState, "EngineFetchedForMakeYearModel", instance.getEngineFetchedForMakeYearModel());
        HELPER.putString(outState, "ModelFetchedForMakeYear", instance.getModelFetchedForMakeYear());
        HELPER.putString(outState, "YearFetchedForMake", instance.getYearFetchedForMake());
        HELPER.putStringArrayList(outState, "Models", instance.getModels());
        HELPER.putStringArrayList(outState, "Years", instance.getYears());
        HELPER.putStringArrayList(outState, "Makes", instance.getMakes());
        HELPER.putStringArrayList(outState, "Engines", instance.getEngines());
    }
}
