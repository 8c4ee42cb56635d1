package com.renbevia.autopartsz;

import android.app.Activity;

import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.NetworkUtils;

public abstract class BaseNetworkActivity extends androidx.appcompat.app.AppCompatActivity implements ActivityHost {
    public boolean callInProgress = false;

    // Host of the pages these activities put straight into their layouts.
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void dismiss() {
        AppUtils.showNoInternetToast();
    }

    // These screens use the action bar, not the app's Toolbar.
    @Override
    public Toolbar getToolbar() {
        return null;
    }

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
