/*
 * Runnable that hides the detail fragment's loading indicator and, when the message is non-empty,
 * shows a one-button dialog whose button goes back through DetailBackClickListener.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class DetailErrorDialogTask implements Runnable {
    final FindRepairShopDetailFragment fragment;
    final String message;

    DetailErrorDialogTask(FindRepairShopDetailFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loadingHelper.hide();

        // A null or empty message only hides the indicator, and no dialog appears.
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showMessageWithListener(fragment.getChildFragmentManager(), message, new DetailBackClickListener(this));
        }
    }
}
