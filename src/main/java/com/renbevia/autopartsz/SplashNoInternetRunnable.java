/*
 * Shows the splash screen's no-internet dialog on the UI thread. It makes fakeBackground visible
 * and opens a two-button dialog with an empty title. The buttons are Cancel, which finishes the
 * activity, and Retry, which tries again.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

class SplashNoInternetRunnable implements Runnable {
    final SplashActivity activity;

    SplashNoInternetRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    public void run() {
        // Skipped entirely while the activity is finishing, so no dialog is added to a closing
        // screen.
        if (!activity.isFinishing()) {
            activity.fakeBackground.setVisibility(View.VISIBLE);
            TwoButtonDialogFragment.newInstance(activity.getSupportFragmentManager(), "", AppUtils.getStringResource(R.string.PleaseCheckInternetAndRetry), AppUtils.getStringResource(R.string.cancel), AppUtils.getStringResource(R.string.Retry), false, new SplashCancelClickListener(this), new SplashRetryClickListener(this));
        }
    }
}
