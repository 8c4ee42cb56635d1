/*
 * UI-thread step for NotificationFragment that hides the loader and refreshes the empty view, then
 * shows a dialog only for a non-empty message; a null or empty message just resets the view.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

class ShowMessageRunnable2 implements Runnable {
    final String message;
    final NotificationFragment fragment;

    ShowMessageRunnable2(NotificationFragment notificationFragment, String str) {
        this.fragment = notificationFragment;
        this.message = str;
    }

    @Override
    public void run() {
        this.fragment.loader.hide();
        this.fragment.updateEmptyView();
        if (!TextUtils.isEmpty(this.message)) {
            this.fragment.showDialog(this.message);
        }
    }
}
