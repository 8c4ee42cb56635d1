/*
 * On the UI thread, hides the progress indicator and refreshes the empty state. Then, only if the
 * message is non-empty, it shows that message in a one-button dialog whose button listener takes
 * no action.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class MyGarageDeleteConfirmRunnable implements Runnable {
    final MyGarageFragment owner;
    final String message;

    MyGarageDeleteConfirmRunnable(final MyGarageFragment owner, final String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.progressHelper.hide();
        owner.updateEmptyState();
        if (!TextUtils.isEmpty(message))
            OneButtonDialogFragment.showMessageWithListener(owner.getChildFragmentManager(),
                    message, new MyGarageNoOpClickListener(this));
    }
}
