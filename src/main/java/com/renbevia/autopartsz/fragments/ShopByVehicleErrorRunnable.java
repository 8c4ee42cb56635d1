package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

/**
 * Runs on the UI thread. Hides the loader and refreshes the buttons; a dialog appears only for a
 * non-empty message.
 */
class ShopByVehicleErrorRunnable implements Runnable {
    final ShopByVehicleFragment fragment;
    final String message;

    ShopByVehicleErrorRunnable(ShopByVehicleFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loader.hide();
        fragment.updateButtonStates();
        if (!TextUtils.isEmpty(message)) {
            fragment.showDialog(message);
        }
    }
}
