/*
 * Hides the profile fragment's presenter, then shows the message in a titleless one-button dialog,
 * skipping the dialog when the message is null or empty.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageRunnable2 implements Runnable {
    final ProfileInfoFragment fragment;
    final String message;

    ShowMessageRunnable2(ProfileInfoFragment profileInfoFragment, String message) {
        this.fragment = profileInfoFragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.presenter.hide();
        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), message);
        }
    }
}
