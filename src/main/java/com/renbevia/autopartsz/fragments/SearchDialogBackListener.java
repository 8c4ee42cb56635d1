/*
 * Button listener for the dialog from ShowSearchDialogRunnable. A tap presses back in the host
 * activity only when that runnable is cancelable; otherwise it does nothing.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class SearchDialogBackListener implements View.OnClickListener {
    final ShowSearchDialogRunnable owner;

    SearchDialogBackListener(ShowSearchDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.cancelable) {
            owner.fragment.host.getHostActivity().onBackPressed();
        }
    }
}
