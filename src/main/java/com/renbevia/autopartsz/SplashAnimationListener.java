/*
 * Moves SplashActivity on when its intro animation ends. Start and cancel are only logged, and
 * repeats are ignored.
 */
package com.renbevia.autopartsz;

import android.animation.Animator;

import com.renbevia.autopartsz.util.AppUtils;

class SplashAnimationListener implements Animator.AnimatorListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    /**
     * On Android a cancelled animator also calls onAnimationEnd, so a cancel still leads to
     * navigateNext.
     */
    public void onAnimationCancel(Animator animator) {
        AppUtils.logDebug("SplashActivity", "onAnimationCancel");
    }

    public void onAnimationEnd(Animator animator) {
        // The flag is set before navigateNext is called.
        activity.animationFinished = true;
        activity.navigateNext();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        AppUtils.logDebug("SplashActivity", "onAnimationStart");
    }
}
