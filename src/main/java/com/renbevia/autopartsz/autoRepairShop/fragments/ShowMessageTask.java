/*
 * Hides the list fragment's loading indicator and, only when a non-empty message was given, shows
 * the message in a title-less one-button dialog; a null or empty message just hides the indicator.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ShowMessageTask implements Runnable {
    final RepairShopListFragment fragment;
    final String message;

    ShowMessageTask(RepairShopListFragment repairShopListFragment, String str) {
        this.fragment = repairShopListFragment;
        this.message = str;
    }

    @Override
    public void run() {
        this.fragment.progressHelper.hide();
        if (!TextUtils.isEmpty(this.message)) {
            OneButtonDialogFragment.showWithTitleless(this.fragment.getChildFragmentManager(), this.message);
        }
    }
}
