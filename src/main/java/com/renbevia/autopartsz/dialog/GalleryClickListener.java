package com.renbevia.autopartsz.dialog;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final ChooseImageDialogFragment owner;

    GalleryClickListener(ChooseImageDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // Reports source 1 (gallery) before dismiss(). With a null listener only dismiss() runs.
        if (owner.listener != null)
            owner.listener.onSourceSelected(1);

        owner.dismiss();
    }

}
