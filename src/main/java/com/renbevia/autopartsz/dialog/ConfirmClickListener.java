package com.renbevia.autopartsz.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OneButtonDialogFragment owner;

    ConfirmClickListener(OneButtonDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // dismiss() runs before the optional OK callback. With no callback only dismiss() runs.
        owner.dismiss();
        if ((owner.okListener != null)) {
            owner.okListener.onClick(view);
        }
    }
}
