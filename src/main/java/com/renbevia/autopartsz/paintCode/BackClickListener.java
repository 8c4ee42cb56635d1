/*
 * Click handler for the error dialog's button that presses back on the host activity, but only
 * when its dialog was built with popBackOnClose set.
 */
package com.renbevia.autopartsz.paintCode;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ErrorDialogRunnable owner;

    BackClickListener(ErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.popBackOnClose) {
            owner.fragment.host.getHostActivity().onBackPressed();
        }
    }
}
