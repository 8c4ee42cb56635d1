package com.renbevia.autopartsz.dialog;

import android.view.View;

import com.renbevia.autopartsz.MainActivity;

class OkClickListener implements View.OnClickListener {
    final MessageDialogFragment owner;

    OkClickListener(MessageDialogFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onClick(View view) {
        // Runs dismiss() first, then restarts MainActivity with clear-top using the owner's current
        // activity.
        owner.dismiss();
        MainActivity.startClearTop(owner.getActivity(), true);
    }

}
