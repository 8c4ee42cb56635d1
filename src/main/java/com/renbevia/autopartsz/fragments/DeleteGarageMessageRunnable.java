/*
 * Applies a confirmed garage deletion on the UI thread: hides the progress indicator, shows the
 * server message in a dialog only when it is non-empty, removes the garage row by id, then
 * refreshes the empty state.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

class DeleteGarageMessageRunnable implements Runnable {
    final DeleteGarageCallback owner;
    final String message;

    DeleteGarageMessageRunnable(final DeleteGarageCallback owner, final String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.owner.progressHelper.hide();
        if (!TextUtils.isEmpty(message))
            owner.owner.showDialog(message);
        owner.owner.adapter.removeItem(owner.garageId);
        owner.owner.updateEmptyState();
    }
}
