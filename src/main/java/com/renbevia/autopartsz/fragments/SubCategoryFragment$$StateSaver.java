/*
 * Saves SubCategoryFragment's list of ItemValue sub-categories as a parcelable list under the
 * Bundle key "SubCategories" and restores it through the fragment's setter, using the Evernote
 * state library's InjectionHelper. Both methods go through the fragment's getter and setter
 * because the @State field is private.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class SubCategoryFragment$$StateSaver<T extends SubCategoryFragment>
        extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.renbevia.autopartsz.fragments.SubCategoryFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T injectionTarget, Bundle outState) {
        HELPER.putParcelableArrayList(outState, "SubCategories",
                injectionTarget.getSubCategories());
    }

    @Override
    public void restore(T injectionTarget, Bundle savedState) {
        // The restored list takes the place of the field before initViews runs, which then skips
        // creating a new list.
        injectionTarget.setSubCategories(
                HELPER.getParcelableArrayList(savedState, "SubCategories"));
    }
}
