/*
 * Sends taps on the search screen's back icon to SearchByPartsTiresActivity.onBackPressed, which
 * ends that screen with a cancelled result.
 */
package com.renbevia.autopartsz.activities;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final SearchByPartsTiresActivity activity;

    SearchBackClickListener(SearchByPartsTiresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
