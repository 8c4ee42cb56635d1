/*
 * Runs on the UI thread after a confirmed password change: hides the loader and shows the server
 * message only if it is non-empty; no user data or views change.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

class PasswordUpdateRunnable implements Runnable {
    final PasswordUpdateCallback parent;
    final String message;

    PasswordUpdateRunnable(PasswordUpdateCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.owner.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            parent.owner.showDialog(message);
        }
    }
}
