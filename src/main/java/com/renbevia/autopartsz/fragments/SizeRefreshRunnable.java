/*
 * UI-thread step that restores the tire size screen after a request. It updates the enabled state,
 * hides the loading indicator and may show a titleless one-button dialog.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class SizeRefreshRunnable implements Runnable {

    final TireBySizeFragment fragment;
    final String key;

    SizeRefreshRunnable(TireBySizeFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void run() {
        fragment.updateEnabledState();
        fragment.loadingIndicator.hide();
        // A null or empty key skips the dialog, so only the state and indicator are reset.
        if (!TextUtils.isEmpty(key)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), key);
        }
    }
}
