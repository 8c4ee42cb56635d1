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
        // Runs f() first, then restarts MainActivity with clear-top using the owner's current
        // activity.
        owner.f();
        MainActivity.startClearTop(owner.getActivity(), true);
    }

}
