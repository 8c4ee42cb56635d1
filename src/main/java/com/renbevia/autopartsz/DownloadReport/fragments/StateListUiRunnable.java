/*
 * On the UI thread, hides the loading indicator of the callback's fragment and passes the raw list
 * to updateHistoryList.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import java.util.ArrayList;

class StateListUiRunnable implements Runnable {
    final ReportHistoryCallback callback;
    final ArrayList states;

    StateListUiRunnable(ReportHistoryCallback callback, ArrayList states) {
        this.callback = callback;
        this.states = states;
    }

    @Override
    public void run() {
        callback.fragment.loadingIndicator.hide();
        callback.fragment.updateHistoryList(states);
    }
}
