/*
 * Runs on the UI thread after a confirmed name update: hides the loader, shows the server message
 * only if non-empty, then stores the callback's name in userInfo and refreshes the views.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

class NameUpdateRunnable implements Runnable {
    final NameUpdateCallback parent;
    final String message;

    NameUpdateRunnable(NameUpdateCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.parent.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            parent.parent.showDialog(message);
        }
        parent.parent.userInfo.setName(parent.name);
        parent.parent.updateUserViews();
    }
}
