package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

/**
 * Runs on the UI thread. The loader is always hidden; a dialog appears only for a non-empty
 * message.
 */
class HistoryMessageRunnable implements Runnable {
    final HistoryHomeFragment fragment;
    final String message;

    HistoryMessageRunnable(HistoryHomeFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            fragment.showDialog(message);
        }
    }
}
