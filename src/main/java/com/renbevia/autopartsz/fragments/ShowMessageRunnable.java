/*
 * Hides the wish list loading view and refreshes its empty view, then, for a non-empty message,
 * shows a one-button dialog whose click runs BackPressClickListener2. The showDialog flag is not
 * read here; only that listener reads it, to decide whether the click goes back.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageRunnable implements Runnable {
    final WishListFragment fragment;
    final String message;
    final boolean showDialog;

    ShowMessageRunnable(WishListFragment fragment, String message, boolean showDialog) {
        this.fragment = fragment;
        this.message = message;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {

        fragment.loadingView.hide();
        fragment.updateEmptyView();
        if(!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showMessageWithListener(fragment.getChildFragmentManager(), message, new BackPressClickListener2(this));
        }
    }
}
