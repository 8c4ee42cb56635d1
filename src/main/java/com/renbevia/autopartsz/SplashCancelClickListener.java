/*
 * The cancel button of the splash no-internet dialog. A click finishes SplashActivity.
 */
package com.renbevia.autopartsz;

import android.view.View;

class SplashCancelClickListener implements View.OnClickListener {
    final SplashNoInternetRunnable owner;

    SplashCancelClickListener(SplashNoInternetRunnable splashNoInternetRunnable) {
        owner = splashNoInternetRunnable;
    }

    public void onClick(View view) {
        owner.activity.finish();
    }
}
