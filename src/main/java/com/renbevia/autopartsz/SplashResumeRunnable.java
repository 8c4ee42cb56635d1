/*
 * Continues the splash flow when no update is pending. It clears loadFinished and then calls
 * navigateNext, in that order.
 */
package com.renbevia.autopartsz;

class SplashResumeRunnable implements Runnable {
    final SplashVersionCallback owner;

    SplashResumeRunnable(SplashVersionCallback splashVersionCallback) {
        owner = splashVersionCallback;
    }

    public void run() {
        owner.activity.loadFinished = false;
        owner.activity.navigateNext();
    }
}
