/*
 * Routes a click on the main screen's menu view to MainActivity.handleBackNavigation.
 */
package com.renbevia.autopartsz;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        activity.handleBackNavigation();
    }
}
