/*
 * Closes the sign-up loader and then shows the given text in a titleless one-button dialog. The
 * dialog is skipped when the text is null or empty.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class SignUpMessageRunnable implements Runnable {
    final SignUpActivity activity;
    final String message;

    SignUpMessageRunnable(SignUpActivity signUpActivity, String str) {
        activity = signUpActivity;
        message = str;
    }

    public void run() {
        // Unlike the account screen, this loader is dismissed rather than hidden.
        activity.loader.dismiss();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(activity.getSupportFragmentManager(), message);
        }
    }
}
