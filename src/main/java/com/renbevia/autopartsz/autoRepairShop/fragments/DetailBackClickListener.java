/*
 * Click handler that calls the host activity's back action for the FindRepairShopDetailFragment
 * held by its DetailErrorDialogTask.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final DetailErrorDialogTask task;

    DetailBackClickListener(DetailErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.fragment.host.getHostActivity().onBackPressed();
    }
}
