/*
 * Saves and restores FindRepairShopDetailFragment's repairShopInfos as a parcelable ArrayList
 * under "RepairShopInfos", through getRepairShopInfos and setRepairShopInfos.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class FindRepairShopDetailFragment$$StateSaver<T extends FindRepairShopDetailFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS;
    private static final InjectionHelper HELPER;

    @Override
    public void restore(T target, Bundle state) {
        target.setRepairShopInfos(HELPER.getParcelableArrayList(state, "RepairShopInfos"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putParcelableArrayList(state, "RepairShopInfos", target.getRepairShopInfos());
    }

    static {
        HashMap<String, Bundler<?>> map = new HashMap();
        BUNDLERS = map;
        // BUNDLERS stays empty because the list goes through the parcelable-list helpers rather
        // than a custom bundler.
        HELPER = new InjectionHelper("com.renbevia.autopartsz.autoRepairShop.fragments.FindRepairShopDetailFragment$$StateSaver", BUNDLERS);
    }
}
