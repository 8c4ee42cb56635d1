/*
 * Saves and restores DownloadReportHomeActivity's history list in a Bundle under the key
 * "HistoryItems", using the Android State library's Injector and InjectionHelper. save reads the
 * list through getHistoryItems, and restore puts it back through setHistoryItems.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class DownloadReportHomeActivity$$StateSaver<T extends DownloadReportHomeActivity> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.DownloadReport.DownloadReportHomeActivity$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        target.setHistoryItems(HELPER.getParcelableArrayList(state, "HistoryItems"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putParcelableArrayList(state, "HistoryItems", target.getHistoryItems());
    }
}
