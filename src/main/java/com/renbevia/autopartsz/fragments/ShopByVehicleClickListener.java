/*
 * Yes-button handler for the dialog built by ShowConfirmDialogRunnable: it adds a
 * ShopByVehicleFragment through the parent host, passing 1, the stored make, year and model, and
 * an empty string.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class ShopByVehicleClickListener implements View.OnClickListener {
    final ShowConfirmDialogRunnable runnable;

    ShopByVehicleClickListener(ShowConfirmDialogRunnable showConfirmDialogRunnable) {
        this.runnable = showConfirmDialogRunnable;
    }

    @Override
    public void onClick(View view) {
        this.runnable.outer.fragment.parentHost.addFragment(ShopByVehicleFragment.newInstance(1, this.runnable.make, this.runnable.year, this.runnable.model, ""));
    }
}
