/*
 * Hides the owner's loader and, only when the message is neither null nor empty, shows it in a
 * titleless one-button dialog on the owner's child fragment manager. A null message therefore just
 * hides the loader.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageRunnable implements Runnable {
    final AccountInfoFragment owner;
    final String message;

    ShowMessageRunnable(AccountInfoFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(owner.getChildFragmentManager(), message);
        }
    }
}
