/*
 * Runs on the UI thread after a birthday update succeeds. It hides the loader, shows the server's
 * message if there is one, stores the birthday that was sent on the user, and redraws the profile
 * views from the user.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

class BirthdaySuccessRunnable implements Runnable {
    final AccountInfoBirthdayCallback owner;
    final String message;

    BirthdaySuccessRunnable(AccountInfoBirthdayCallback accountInfoBirthdayCallback, String str) {
        owner = accountInfoBirthdayCallback;
        message = str;
    }

    public void run() {
        owner.activity.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            owner.activity.showMessageDialog(message);
        }
        // owner.message is the requested birthday, not the server text. It is written only after
        // the server has accepted it.
        owner.activity.user.setBirthday(owner.message);
        owner.activity.refreshProfileViews();
    }
}
