/*
 * Saves the fragment's history list into a Bundle and restores it through the state library's
 * InjectionHelper, so the list survives re-creation. save reads the list with getHistoryItems and
 * restore hands it back through setHistoryItems, both under the key "HistoryItems". A change to
 * the key or the list type has to be made in both methods.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class DownloadReportHomeFragment$$StateSaver<T extends DownloadReportHomeFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    /**
     * The helper is built with this class's full name and the shared BUNDLERS map, which stays
     * empty here, so ParcelableArrayList is the only value it handles.
     */
    private static final InjectionHelper HELPER = new InjectionHelper(
            "com.renbevia.autopartsz.DownloadReport.fragments.DownloadReportHomeFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T injectionTarget, Bundle state) {
        injectionTarget.setHistoryItems(
            HELPER.<com.renbevia.autopartsz.model.ReportInfo>getParcelableArrayList(state, "HistoryItems")
        );
    }

    @Override
    public void save(T injectionTarget, Bundle state) {
        HELPER.putParcelableArrayList(state, "HistoryItems", injectionTarget.getHistoryItems());
    }
}
