/*
 * UI-thread task that restores the field states and hides the progress indicator. When the message
 * is non-empty, it shows the message in a one-button dialog with no title.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageRunnable implements Runnable {

    final FindRepairShopFragment fragment;
    final String message;

    ShowMessageRunnable(FindRepairShopFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.updateFieldStates();
        fragment.progressHelper.hide();
        // A null or empty message only resets the UI and shows no dialog.
        if(!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), message);
        }
    }
}
