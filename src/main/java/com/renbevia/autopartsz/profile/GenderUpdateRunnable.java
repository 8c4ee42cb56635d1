/*
 * Runs on the UI thread after a confirmed gender update: hides the loader, shows the server
 * message only if non-empty, then stores the callback's gender in userInfo and refreshes the
 * views.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

class GenderUpdateRunnable implements Runnable {
    final GenderUpdateCallback parent;
    final String message;

    GenderUpdateRunnable(GenderUpdateCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.parent.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            parent.parent.showDialog(message);
        }
        parent.parent.userInfo.setGender(parent.gender);
        parent.parent.updateUserViews();
    }
}
