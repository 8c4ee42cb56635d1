/*
 * The update button of the new-version dialog. It opens the app's store page through
 * AppUtils.openPlayStore.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.util.AppUtils;

class UpdateStoreClickListener implements View.OnClickListener {
    final SplashUpdateDialogRunnable owner;

    UpdateStoreClickListener(SplashUpdateDialogRunnable splashUpdateDialogRunnable) {
        owner = splashUpdateDialogRunnable;
    }

    public void onClick(View view) {
        AppUtils.openPlayStore(owner.activity);
    }
}
