/*
 * UI-thread step that hides the body parts loader and, when given text, shows it in a one-button
 * dialog. The dialog's button sends a back press through BackPressClickListener3.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowCategoryRunnable implements Runnable {

    final BodyPartsFragment fragment;
    final String key;

    ShowCategoryRunnable(BodyPartsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void run() {
        fragment.loader.hide();
        // Null or empty text only hides the loader.
        if (!TextUtils.isEmpty(key)) {
            OneButtonDialogFragment.showMessageWithListener(fragment.getChildFragmentManager(), key, new BackPressClickListener3(this));
        }
    }
}
