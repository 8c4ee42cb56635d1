/*
 * Runs on the UI thread to end loading after an ownership-cost error by hiding the indicator and
 * re-enabling the state input. A single-button dialog appears only when there is a message;
 * TextUtils.isEmpty treats both null and "" as empty.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class OwnershipErrorRunnable implements Runnable {
    final ReportStatOwnershipCostFragment fragment;
    final String message;

    OwnershipErrorRunnable(ReportStatOwnershipCostFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.loadingIndicator.hide();
        fragment.stateInput.setEnabled(true);

        if (!TextUtils.isEmpty(message)) {
            OneButtonDialogFragment.showWithTitleless(fragment.getChildFragmentManager(), message);
        }
    }
}
