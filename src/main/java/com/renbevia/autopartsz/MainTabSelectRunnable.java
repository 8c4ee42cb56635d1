/*
 * Posts a deferred call to MainActivity.handleNotification with the tab position captured at
 * construction.
 */
package com.renbevia.autopartsz;

class MainTabSelectRunnable implements Runnable {
    final MainActivity activity;
    final int position;

    MainTabSelectRunnable(MainActivity mainActivity, int i) {
        activity = mainActivity;
        position = i;
    }

    public void run() {
        activity.handleNotification(position);
    }
}
