/*
 * Handles a click from the repair shop dialog that FakeHomeFragment shows. It pushes a new
 * FindRepairShopFragment onto the owner's parent host, built with a zero and an empty string.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

import com.renbevia.autopartsz.autoRepairShop.fragments.FindRepairShopFragment;

class DiagnosticWithoutCostClickListener implements View.OnClickListener {
    final FakeHomeFragment owner;

    DiagnosticWithoutCostClickListener(FakeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.parentHost.pushFragment(FindRepairShopFragment.newInstance(0, ""));
    }
}
