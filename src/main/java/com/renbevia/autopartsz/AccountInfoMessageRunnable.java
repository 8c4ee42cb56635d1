/*
 * Hides the account screen's loader and then shows the given text in a titleless one-button
 * dialog. The dialog is shown only when that text is neither null nor empty.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class AccountInfoMessageRunnable implements Runnable {
    final AccountInfoActivity activity;
    final String message;

    AccountInfoMessageRunnable(AccountInfoActivity accountInfoActivity, String str) {
        activity = accountInfoActivity;
        message = str;
    }

    public void run() {
        activity.loader.hide();
        // TextUtils.isEmpty treats null and "" alike, so either one means only the loader is
        // hidden.
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(activity.getSupportFragmentManager(), message);
        }
    }
}
