/*
 * The "later" button of the new-version dialog. It clears loadFinished and then calls
 * navigateNext, as SplashResumeRunnable does.
 */
package com.renbevia.autopartsz;

import android.view.View;

class UpdateLaterClickListener implements View.OnClickListener {
    final SplashUpdateDialogRunnable owner;

    UpdateLaterClickListener(SplashUpdateDialogRunnable splashUpdateDialogRunnable) {
        owner = splashUpdateDialogRunnable;
    }

    public void onClick(View view) {
        owner.activity.loadFinished = false;
        owner.activity.navigateNext();
    }
}
