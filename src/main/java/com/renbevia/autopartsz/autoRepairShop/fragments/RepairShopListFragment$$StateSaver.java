/*
 * State saver for RepairShopListFragment, used through the com.evernote.android.state Injector.
 * save writes the yelpPlaceList field into the Bundle as a parcelable array list under the key
 * "YelpPlaceList". restore reads that key back through setYelpPlaceList. Both methods must use the
 * same key string for the list to survive a round trip.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class RepairShopListFragment$$StateSaver<T extends RepairShopListFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

    private static final InjectionHelper HELPER = new InjectionHelper(
        "com.renbevia.autopartsz.autoRepairShop.fragments.RepairShopListFragment$$StateSaver",
        BUNDLERS
    );

    @Override
    public void restore(T target, Bundle state) {
        // The key here must match the one used in save, or the restored list comes back without
        // the saved entries.
        target.setYelpPlaceList(HELPER.<com.renbevia.autopartsz.business.Business>getParcelableArrayList(state,"YelpPlaceList"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putParcelableArrayList(state,"YelpPlaceList", target.getYelpPlaceList());
    }
}
