/*
 * Runs on the UI thread after a password change succeeds. It hides the loader and shows the
 * server's message, but only when that message is not empty. No user data is changed.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

class PasswordSuccessRunnable implements Runnable {
    final AccountInfoPasswordCallback owner;
    final String message;

    PasswordSuccessRunnable(AccountInfoPasswordCallback accountInfoPasswordCallback, String str) {
        owner = accountInfoPasswordCallback;
        message = str;
    }

    public void run() {
        owner.activity.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            owner.activity.showMessageDialog(message);
        }
    }
}
