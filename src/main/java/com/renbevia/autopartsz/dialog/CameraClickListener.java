package com.renbevia.autopartsz.dialog;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ChooseImageDialogFragment owner;

    CameraClickListener(ChooseImageDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // Reports source 0 (camera) before dismiss(). With a null listener only dismiss() runs.
        if (owner.listener != null)
            owner.listener.onSourceSelected(0);

        owner.dismiss();
    }

}
