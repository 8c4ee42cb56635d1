/*
 * After a rejected reset request, refocuses the reset field and moves the cursor to its end for
 * editing.
 */
package com.renbevia.autopartsz;

import com.renbevia.autopartsz.util.UiUtils;

class ResetFailureTask implements Runnable {
    final PasswordResetCallback2 owner;

    ResetFailureTask(PasswordResetCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UiUtils.focusAndMoveCursorToEnd(this.owner.activity.resetOptionField);
    }
}
