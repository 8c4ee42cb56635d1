/*
 * Runs on the UI thread after a rejected password change; it focuses the reset screen's
 * new-password field and moves the cursor to the end of its text.
 */
package com.renbevia.autopartsz;

import com.renbevia.autopartsz.util.UiUtils;

class NavigateToSignInRunnable implements Runnable {
    final PasswordResetCallback callback;
    NavigateToSignInRunnable(PasswordResetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UiUtils.focusAndMoveCursorToEnd(callback.activity.newPassField);
    }
}
