/*
 * Copies the four @State fields of SearchResultTwoFragment (processor, loaded parts, filter slots
 * and result count) into a Bundle and back through the fragment's public getters and setters, via
 * one shared InjectionHelper. Save and restore pair each field with the same fixed key, so a key
 * changed in only one of the two methods would break restoring that field.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.renbevia.autopartsz.api.ApiProcessor;
import com.renbevia.autopartsz.model.OemInfo;

import java.util.HashMap;

public class SearchResultTwoFragment$$StateSaver<T extends SearchResultTwoFragment> extends Injector.Object<T> {
    private static final HashMap<java.lang.String,Bundler<?>> BUNDLERS=new HashMap<>();
    private static final InjectionHelper HELPER=new InjectionHelper("com.renbevia.autopartsz.fragments.SearchResultTwoFragment$$StateSaver",BUNDLERS);
    @Override
    public void restore(T t,Bundle bundle){
        t.setApiProcessor((ApiProcessor) HELPER.getParcelable(bundle,"ApiProcessor"));
        t.setOemInfo((OemInfo) HELPER.getParcelable(bundle,"OemInfo"));
        t.setFilters(HELPER.getIntArray(bundle,"Filters"));
        t.setTotalResults(HELPER.getLong(bundle,"TotalResults"));
    }
    @Override
    public void save(T t,Bundle bundle){
        HELPER.putParcelable(bundle,"ApiProcessor",t.getApiProcessor());
        HELPER.putParcelable(bundle,"OemInfo",t.getOemInfo());
        HELPER.putIntArray(bundle,"Filters",t.getFilters());
        HELPER.putLong(bundle,"TotalResults",t.getTotalResults());
    }
}
