/*
 * UI-thread step that restores the diameter search screen after a request. It re-evaluates the
 * search button, hides the spinner and may show a titleless one-button dialog.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class DiameterRefreshRunnable implements Runnable {

    final TireByDiameters fragment;
    final String key;

    DiameterRefreshRunnable(TireByDiameters fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void run() {
        fragment.enableSearchIfValid();
        fragment.loadingHelper.hide();
        // A null or empty key skips the dialog, so only the button and spinner are reset.
        if (!TextUtils.isEmpty(key)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), key);
        }
    }
}
