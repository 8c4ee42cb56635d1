/*
 * Works like ErrorDialogRunnable for CarInfoSelectionFragment, but first re-evaluates which inputs
 * are enabled, then hides the loading indicator and shows any non-empty error in a titleless
 * dialog.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class FailureRunnable implements Runnable {
    final CarInfoSelectionFragment fragment;
    final String errorMessage;

    FailureRunnable(CarInfoSelectionFragment fragment, String errorMessage) {
        this.fragment = fragment;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        fragment.updateInputsEnabled();
        fragment.loadingHelper.hide();

        // A null or empty errorMessage skips the dialog.
        if (!TextUtils.isEmpty(errorMessage)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), errorMessage);
        }
    }
}
