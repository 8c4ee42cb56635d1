/*
 * Runs on the UI thread to stop the paint-code loading indicator and, when there is a message,
 * show it in a one-button dialog whose button may also navigate back.
 */
package com.renbevia.autopartsz.paintCode;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ErrorDialogRunnable implements Runnable {
    final PaintCodesFragment fragment;
    final String message;
    final boolean popBackOnClose;

    ErrorDialogRunnable(PaintCodesFragment fragment, String message, boolean popBackOnClose) {
        this.fragment = fragment;
        this.message = message;
        this.popBackOnClose = popBackOnClose;
    }

    @Override
    public void run() {
        fragment.loadingIndicator.hide();
        // An empty or null message only hides the indicator, and no dialog appears.
        if (!TextUtils.isEmpty(message))
            OneButtonDialogFragment.showMessageWithListener(fragment.getChildFragmentManager(), message,
                    new BackClickListener(this));
    }
}
