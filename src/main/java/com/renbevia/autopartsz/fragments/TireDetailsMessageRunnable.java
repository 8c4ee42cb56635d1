/*
 * Hides the tire details progress helper and, for a non-empty message, shows a one-button dialog
 * wired to a BackPressClickListener built from this runnable. showDialog is not read in run; the
 * runnable hands itself to that listener.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class TireDetailsMessageRunnable implements Runnable {
    final TireDetailsFragment fragment;
    final String message;
    final boolean showDialog;

    TireDetailsMessageRunnable(TireDetailsFragment fragment, String message, boolean showDialog) {
        this.fragment = fragment;
        this.message = message;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {

        fragment.progressHelper.hide();
        if(!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showMessageWithListener(fragment.getChildFragmentManager(), message, new BackPressClickListener(this));
        }
    }
}
