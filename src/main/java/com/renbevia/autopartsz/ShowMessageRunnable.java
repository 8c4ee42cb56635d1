/*
 * After a successful password change, closes the progress indicator and shows the message in a
 * one-button dialog. The dialog's button listener is a FinishClickListener built on this runnable,
 * and the flag passed is false.
 */
package com.renbevia.autopartsz;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageRunnable implements Runnable {
    final PasswordResetCallback callback;
    final String message;
    ShowMessageRunnable(PasswordResetCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.activity.progressHelper.dismiss();
        OneButtonDialogFragment.showMessageWithFlag(callback.activity.getSupportFragmentManager(), message, false, new FinishClickListener(this));
    }
}
