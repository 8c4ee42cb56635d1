/*
 * Shows a non-cancelable ProgressDialog over one activity, with or without a message taken from a
 * string resource.
 */
package com.renbevia.autopartsz.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressHelper {

    private ProgressDialog progressDialog;
    private Activity currentActivity;

    public ProgressHelper(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void showWithMessage(int resId) {

        // A new dialog is created only when none is showing, so repeated calls do not stack
        // dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(currentActivity);
            progressDialog.setMessage(AppUtils.getStringResource(resId));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void showWithoutMessage() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(currentActivity);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    public void dismiss() {
        // Skipped while the activity is finishing, in which case the dialog reference is kept.
        if (progressDialog != null && !currentActivity.isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
