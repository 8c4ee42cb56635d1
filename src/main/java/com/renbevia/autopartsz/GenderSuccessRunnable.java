/*
 * Runs on the UI thread after a gender update succeeds. It hides the loader, shows any non-empty
 * server message, stores the requested gender on the user, and refreshes the profile views.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

class GenderSuccessRunnable implements Runnable {
    final AccountInfoGenderCallback owner;
    final String message;

    GenderSuccessRunnable(AccountInfoGenderCallback accountInfoGenderCallback, String str) {
        owner = accountInfoGenderCallback;
        message = str;
    }

    public void run() {
        owner.activity.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            owner.activity.showMessageDialog(message);
        }
        // Takes the gender that was sent from the callback's field, not the server's reply.
        owner.activity.user.setGender(owner.message);
        owner.activity.refreshProfileViews();
    }
}
