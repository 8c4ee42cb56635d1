/*
 * On click, calls FakeHomeFragment.openPlacePicker with the fixed argument 1001.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class RequestCodeClickListener implements View.OnClickListener {
    final FakeHomeFragment hub;

    RequestCodeClickListener(FakeHomeFragment pHub) {
        hub = pHub;
    }

    @Override
    public void onClick(View v) {
        hub.openPlacePicker(1001);
    }
}
