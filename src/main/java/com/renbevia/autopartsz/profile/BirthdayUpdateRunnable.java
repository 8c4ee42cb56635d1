/*
 * Runs on the UI thread after a confirmed birthday update: hides the loader, shows the server
 * message only if non-empty, then stores the callback's birthday in userInfo and refreshes the
 * views.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

class BirthdayUpdateRunnable implements Runnable {
    final BirthdayUpdateCallback parent;
    final String message;

    BirthdayUpdateRunnable(BirthdayUpdateCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.parent.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            parent.parent.showDialog(message);
        }
        parent.parent.userInfo.setBirthday(parent.birthday);
        parent.parent.updateUserViews();
    }
}
