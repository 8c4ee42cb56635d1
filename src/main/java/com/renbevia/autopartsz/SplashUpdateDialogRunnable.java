/*
 * Shows the splash screen's new-version dialog. It makes fakeBackground visible and opens a
 * two-button dialog with an empty title. Cancel continues into the app, and Update opens the store
 * listing.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

class SplashUpdateDialogRunnable implements Runnable {
    final SplashActivity activity;

    SplashUpdateDialogRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    public void run() {
        activity.fakeBackground.setVisibility(View.VISIBLE);
        // The button order matches the listeners: the cancel text pairs with
        // UpdateLaterClickListener and the update text with UpdateStoreClickListener.
        TwoButtonDialogFragment.newInstance(activity.getSupportFragmentManager(), "", AppUtils.getStringResource(R.string.newVersionAvailableMsg), AppUtils.getStringResource(R.string.cancel), AppUtils.getStringResource(R.string.Update), false, new UpdateLaterClickListener(this), new UpdateStoreClickListener(this));
    }
}
