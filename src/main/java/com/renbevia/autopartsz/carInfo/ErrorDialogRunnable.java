/*
 * Hides the loading indicator of CarInfoDetailsFragment and, when a message is given, shows it in
 * a one-button dialog with no title.
 */
package com.renbevia.autopartsz.carInfo;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ErrorDialogRunnable implements Runnable {
    final CarInfoDetailsFragment fragment;
    final String errorMessage;

    ErrorDialogRunnable(CarInfoDetailsFragment fragment, String errorMessage) {
        this.fragment = fragment;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        fragment.loadingHelper.hide();

        // A null or empty message only hides the indicator and shows no dialog.
        if (!TextUtils.isEmpty(errorMessage)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), errorMessage);
        }
    }
}
