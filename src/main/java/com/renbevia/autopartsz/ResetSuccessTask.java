/*
 * Runs on the UI thread after the server accepts a reset request. It dismisses progress, swaps the
 * first page for the second, and fills the verification text with the submitted email.
 */
package com.renbevia.autopartsz;

import android.view.View;

class ResetSuccessTask implements Runnable {
    final PasswordResetCallback2 owner;

    ResetSuccessTask(PasswordResetCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.progressHelper.dismiss();
        this.owner.activity.pageOne.setVisibility(View.GONE);
        this.owner.activity.pageTwo.setVisibility(View.VISIBLE);
        this.owner.activity.verifyDetailText.setText(App.getAppContext().getResources().getString(R.string.a_pass_rst_verify_you_details, this.owner.email));
    }
}
