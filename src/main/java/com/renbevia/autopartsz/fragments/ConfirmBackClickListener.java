/*
 * Button listener for the error dialog built by ErrorDialogRunnable; it presses back on the host
 * activity only when that runnable was created with finishOnFail set, otherwise the click does
 * nothing here.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class ConfirmBackClickListener implements View.OnClickListener {
    final ErrorDialogRunnable runnable;

    ConfirmBackClickListener(ErrorDialogRunnable errorDialogRunnable) {
        this.runnable = errorDialogRunnable;
    }

    @Override
    public void onClick(View view) {
        if (this.runnable.finishOnFail) {
            this.runnable.fragment.host.getHostActivity().onBackPressed();
        }
    }
}
