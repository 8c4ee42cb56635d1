package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

/**
 * Runs on the UI thread. Hides the loader and refreshes the fields; a dialog appears only for a
 * non-empty message.
 */
class TireByVehicleErrorRunnable implements Runnable {
    final TireByVehicleFragment fragment;
    final String message;

    TireByVehicleErrorRunnable(TireByVehicleFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loadingIndicator.hide();
        fragment.updateEnabledState();
        if (!TextUtils.isEmpty(message)) {
            fragment.showDialog(message);
        }
    }
}
