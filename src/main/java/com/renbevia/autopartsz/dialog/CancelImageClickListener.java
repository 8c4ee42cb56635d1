package com.renbevia.autopartsz.dialog;

import android.view.View;

class CancelImageClickListener implements View.OnClickListener {
    final ChooseImageDialogFragment owner;

    CancelImageClickListener(ChooseImageDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // Cancel reports no source to the listener; it only runs dismiss().
        owner.dismiss();
    }

}
