package com.renbevia.autopartsz.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChangePasswordDialogFragment owner;

    CancelClickListener(ChangePasswordDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // Cancel only runs dismiss(); no listener callback is made.
        owner.dismiss();
    }

}
