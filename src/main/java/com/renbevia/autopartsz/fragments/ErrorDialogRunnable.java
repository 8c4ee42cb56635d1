/*
 * Runnable that ends a SubCategoryFragment load by hiding its loading helper, then showing a
 * one-button dialog with the message if the fragment is still active, or going back directly when
 * it is inactive and finishOnFail is set.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ErrorDialogRunnable implements Runnable {
    final String message;
    final boolean finishOnFail;
    final SubCategoryFragment fragment;

    ErrorDialogRunnable(SubCategoryFragment subCategoryFragment, String str, boolean z) {
        this.fragment = subCategoryFragment;
        this.message = str;
        this.finishOnFail = z;
    }

    @Override
    public void run() {
        this.fragment.loadingHelper.hide();
        // A null or empty message means only the loader is hidden: no dialog is shown and no back
        // navigation happens, whatever finishOnFail says.
        if (!TextUtils.isEmpty(this.message)) {
            if (this.fragment.isActive()) {
                OneButtonDialogFragment.showMessageWithListener(this.fragment.getChildFragmentManager(), this.message, new ConfirmBackClickListener(this));
            } else if (this.finishOnFail) {
                this.fragment.host.getHostActivity().onBackPressed();
            }
        }
    }
}
