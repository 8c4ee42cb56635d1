/*
 * Runnable posted by BodyPartsResponseCallback to end a load with a confirmation dialog: it hides
 * the fragment's loader, then shows a two-button dialog whose listeners read this runnable's
 * fields, so make, year and model are fixed when the runnable is built.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

/**
 * Asks the user to confirm. "cancel" navigates back, and "yes" opens ShopByVehicleFragment with
 * the make, year and model.
 */
class ShowConfirmDialogRunnable implements Runnable {
    final String make;
    final String year;
    final String model;
    final BodyPartsResponseCallback outer;
    final String message;

    ShowConfirmDialogRunnable(BodyPartsResponseCallback bodyPartsResponseCallback, String message, String make, String year, String model) {
        this.outer = bodyPartsResponseCallback;
        this.message = message;
        this.make = make;
        this.year = year;
        this.model = model;
    }

    @Override
    public void run() {
        this.outer.fragment.loader.hide();
        // The title is empty and the flag argument is false; the listener order matches the label
        // order, cancel first and yes second.
        TwoButtonDialogFragment.newInstance(this.outer.fragment.getChildFragmentManager(), "", this.message, AppUtils.getStringResource(R.string.cancel), AppUtils.getStringResource(R.string.yes), false, new BackClickListener(this), new ShopByVehicleClickListener(this));
    }
}
