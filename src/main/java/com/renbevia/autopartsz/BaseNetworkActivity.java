package com.renbevia.autopartsz;

import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.NetworkUtils;

public abstract class BaseNetworkActivity extends androidx.appcompat.app.n {
    public boolean callInProgress = false;

    // True when a new request must not start: no network, or another call is still running.
    protected boolean isBusyOrOffline() {
        // Offline returns true with no toast here; only a call in progress tells the user why.
        if (!NetworkUtils.isNetworkConnected()) {
            return true;
        }
        if (this.callInProgress) {
            AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
            return true;
        }
        return false;
    }
}
