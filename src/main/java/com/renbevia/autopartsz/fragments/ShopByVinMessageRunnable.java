/*
 * Hides the VIN fragment's loading indicator and, unless the message is null or empty, shows it in
 * a titleless one-button dialog on the child fragment manager.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShopByVinMessageRunnable implements Runnable {
    final ShopByVinFragment fragment;
    final String message;

    ShopByVinMessageRunnable(ShopByVinFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {

        fragment.loadingHelper.hide();
        if(!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), message);
        }
    }
}
