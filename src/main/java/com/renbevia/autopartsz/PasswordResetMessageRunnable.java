/*
 * Closes PasswordResetActivity's progress indicator, then shows the message in a titleless
 * one-button dialog. A null or empty message only closes the indicator.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class PasswordResetMessageRunnable implements Runnable{
    final String message;
    final PasswordResetActivity activity;
    PasswordResetMessageRunnable(PasswordResetActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.progressHelper.dismiss();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(activity.getSupportFragmentManager(), message);
        }
    }
}
