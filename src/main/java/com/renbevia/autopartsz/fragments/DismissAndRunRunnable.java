/*
 * Hides the tire details screen's progress indicator and then shows a dialog with the stored
 * message, both reached through the callback's tireDetailsFragment.
 */
package com.renbevia.autopartsz.fragments;

class DismissAndRunRunnable implements Runnable {
    final AddToGarageCallback callback;
    final String message;

    DismissAndRunRunnable(AddToGarageCallback addToGarageCallback, String str) {
        this.callback = addToGarageCallback;
        this.message = str;
    }

    @Override
    public void run() {
        this.callback.tireDetailsFragment.progressHelper.hide();
        this.callback.tireDetailsFragment.showDialog(this.message);
    }
}
