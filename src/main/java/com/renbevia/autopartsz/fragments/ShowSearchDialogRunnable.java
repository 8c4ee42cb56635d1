/*
 * Hides the search fragment's loading indicator. When the message is non-empty, it then shows the
 * message in a one-button dialog whose button goes back only if cancelable is true. A null or
 * empty message only hides the indicator.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowSearchDialogRunnable implements Runnable {
    final SearchResultOneFragment fragment;
    final String message;
    final boolean cancelable;

    ShowSearchDialogRunnable(SearchResultOneFragment fragment, String message, boolean cancelable) {
        this.fragment = fragment;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        fragment.loadingHelper.hide();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showMessageWithListener(fragment.getChildFragmentManager(), message, new SearchDialogBackListener(this));
        }
    }
}
