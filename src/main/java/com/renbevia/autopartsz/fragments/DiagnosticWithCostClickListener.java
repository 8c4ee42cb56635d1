/*
 * Handles a click from the repair shop dialog that FakeHomeFragment shows. It pushes a new
 * RepairShopListFragment onto the owner's parent host, built with zero and empty-string arguments.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

import com.renbevia.autopartsz.autoRepairShop.fragments.RepairShopListFragment;

class DiagnosticWithCostClickListener implements View.OnClickListener {
    final FakeHomeFragment owner;

    DiagnosticWithCostClickListener(FakeHomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.parentHost.pushFragment(RepairShopListFragment.newInstance(0, 0.0f, ""));
    }
}
