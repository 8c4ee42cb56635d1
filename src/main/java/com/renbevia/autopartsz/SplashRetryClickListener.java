/*
 * The retry button of the splash no-internet dialog. It refetches the app config and replays the
 * animation.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.util.NetworkUtils;

class SplashRetryClickListener implements View.OnClickListener {
    final SplashNoInternetRunnable owner;

    SplashRetryClickListener(SplashNoInternetRunnable splashNoInternetRunnable) {
        owner = splashNoInternetRunnable;
    }

    public void onClick(View view) {
        // fakeBackground is hidden only when the network is back. The fetch and the animation
        // below run either way.
        if (NetworkUtils.isNetworkConnected()) {
            owner.activity.fakeBackground.setVisibility(View.GONE);
        }
        owner.activity.fetchAppConfig();
        owner.activity.playAnimation();
    }
}
