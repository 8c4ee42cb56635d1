/*
 * Saves and restores the fragment's marketValue as a Parcelable in a Bundle under the key
 * "MarketValue", using the Evernote state library's InjectionHelper.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.renbevia.autopartsz.DownloadReport.model.ValuationReport;

import java.util.HashMap;

public class ReportStatMarketValueFragment$$StateSaver<T extends ReportStatMarketValueFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.renbevia.autopartsz.DownloadReport.fragments.ReportStatMarketValueFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // Restore goes through the public setter and save through the public getter, so both must
        // stay accessible to this class for state to survive recreation.
        target.setMarketValue((ValuationReport) HELPER.getParcelable(state, "MarketValue"));
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putParcelable(state, "MarketValue", target.getMarketValue());
    }
}
