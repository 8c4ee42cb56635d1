package com.renbevia.autopartsz.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OneButtonDialogFragment owner;

    ConfirmClickListener(OneButtonDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // f() runs before the optional OK callback. With no callback only f() runs.
        owner.f();
        if ((owner.okListener != null)) {
            owner.okListener.onClick(view);
        }
    }
}
