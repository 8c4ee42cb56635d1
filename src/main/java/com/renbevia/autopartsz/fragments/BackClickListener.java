/*
 * Click handler for the cancel button of the dialog shown by ShowConfirmDialogRunnable; it reaches
 * the host activity through that runnable's callback fragment and triggers back navigation.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShowConfirmDialogRunnable outer;

    BackClickListener(ShowConfirmDialogRunnable showConfirmDialogRunnable) {
        this.outer = showConfirmDialogRunnable;
    }

    @Override
    public void onClick(View view) {
        this.outer.outer.fragment.host.getHostActivity().onBackPressed();
    }
}
