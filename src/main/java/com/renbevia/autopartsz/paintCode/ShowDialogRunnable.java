/*
 * UI-thread step for the vehicle selection fragment. It re-enables the inputs, hides the loader
 * and, for a non-empty message, shows a titleless one-button dialog.
 */
package com.renbevia.autopartsz.paintCode;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowDialogRunnable implements Runnable {
    final PaintCodeVehicleSelectionFragment fragment;
    final String message;

    ShowDialogRunnable(PaintCodeVehicleSelectionFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.enableInputs();
        fragment.loader.hide();
        // An empty or null message only restores the inputs and loader, with no dialog.
        if (!TextUtils.isEmpty(message))
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), message);
    }
}
