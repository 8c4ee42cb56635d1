/*
 * On click, asks FakeHomeFragment's parent host to show a new NotificationFragment instance.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class NavigatePartsClickListener implements View.OnClickListener {
    final FakeHomeFragment hub;

    NavigatePartsClickListener(FakeHomeFragment pHub) {
        hub = pHub;
    }

    @Override
    public void onClick(View v) {

        hub.parentHost.showFragment(NotificationFragment.newInstance());

    }
}
