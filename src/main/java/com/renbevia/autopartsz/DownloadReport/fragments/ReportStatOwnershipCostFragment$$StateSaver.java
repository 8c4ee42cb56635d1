/*
 * Saves the three @State fields of ReportStatOwnershipCostFragment into a Bundle and restores them
 * from it. The keys are "StateDetails", "States" and "StateOwnershipCostMap". save reads the
 * fields through the fragment's getters and restore writes them back through its setters, so each
 * key string must match in both methods.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.renbevia.autopartsz.model.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportStatOwnershipCostFragment$$StateSaver<T extends ReportStatOwnershipCostFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.DownloadReport.fragments.ReportStatOwnershipCostFragment$$StateSaver", BUNDLERS);

    static {
        // Each custom bundler is found by the same key string that save and restore pass to
        // putWithBundler and getWithBundler.
        BUNDLERS.put("StateDetails", new KeyValuePair.KeyValuePairListBundler());
        BUNDLERS.put("StateOwnershipCostMap", new ReportStatOwnershipCostFragment.StateOwnershipCostBundler());
    }

    @Override
    public void restore(T object, Bundle bundle) {

        // The raw casts are needed because a bundler is looked up only by key. The cost map comes
        // back null when a null map was saved.
        object.setStateDetails( (ArrayList) HELPER.getWithBundler(bundle, "StateDetails"));
        object.setStates(HELPER.getStringArrayList(bundle, "States"));
        object.setStateOwnershipCostMap( (HashMap) HELPER.getWithBundler(bundle, "StateOwnershipCostMap"));

    }

    @Override
    public void save(T object, Bundle bundle) {
        HELPER.putWithBundler(bundle, "StateDetails", object.getStateDetails());
        HELPER.putStringArrayList(bundle, "States", object.getStates());
        HELPER.putWithBundler(bundle, "StateOwnershipCostMap", object.getStateOwnershipCostMap());

    }

}
