package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;

/**
 * Asks the user to confirm. "cancel" navigates back, and "yes" opens ShopByVehicleFragment with
 * arg1 to arg3.
 */
class ShowConfirmDialogRunnable implements Runnable {
    final String arg1;
    final String arg2;
    final String arg3;
    final BodyPartsResponseCallback outer;
    final String message;

    /**
     * The first string is the dialog message; the other three are passed on unchanged.
     */
    ShowConfirmDialogRunnable(BodyPartsResponseCallback bodyPartsResponseCallback, String str, String str2, String str3, String str4) {
        this.outer = bodyPartsResponseCallback;
        this.message = str;
        this.arg1 = str2;
        this.arg2 = str3;
        this.arg3 = str4;
    }

    @Override
    public void run() {
        this.outer.fragment.loader.hide();
        TwoButtonDialogFragment.newInstance(this.outer.fragment.getChildFragmentManager(), "", this.message, AppUtils.getStringResource(R.string.cancel), AppUtils.getStringResource(R.string.yes), false, new BackClickListener(this), new ShopByVehicleClickListener(this));
    }
}
