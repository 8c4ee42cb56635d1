/*
 * Routes the LoadUrlActivity toolbar back button to that activity's onBackPressed, so a tap
 * behaves like the system back action.
 */
package com.renbevia.autopartsz.activities;

import android.view.View;

class LoadUrlBackClickListener implements View.OnClickListener {

    final LoadUrlActivity activity;

    LoadUrlBackClickListener(LoadUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
