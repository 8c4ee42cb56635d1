/*
 * Opens the tyre search from MainActivity only when the network is connected. Otherwise it calls
 * activity.dismiss.
 */
package com.renbevia.autopartsz;

import android.view.View;

import com.renbevia.autopartsz.activities.SearchByPartsTiresActivity;
import com.renbevia.autopartsz.util.NetworkUtils;

class SearchTiresClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchTiresClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        if (!NetworkUtils.isNetworkConnected()) {
            activity.dismiss();
        } else {
            // Passes the clicked view and request code 1000 to SearchByPartsTiresActivity.start.
            SearchByPartsTiresActivity.start(activity, view, 1000);
        }
    }
}
