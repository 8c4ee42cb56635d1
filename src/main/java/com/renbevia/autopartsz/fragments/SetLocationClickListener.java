/*
 * Starts the owner's place picker with the repair shop request code, so FakeHomeFragment replays
 * the repair shop tile click after a valid pick.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class SetLocationClickListener implements View.OnClickListener {
    final FakeHomeFragment owner;

    SetLocationClickListener(FakeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openPlacePicker(FakeHomeFragment.REQUEST_CODE_LOCATION_REPAIR_SHOP);
    }
}
