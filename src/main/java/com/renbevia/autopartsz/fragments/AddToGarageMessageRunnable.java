/*
 * Runs on the UI thread after a successful add-to-garage reply, hiding the fragment's loading
 * helper and then showing the message in a dialog.
 */
package com.renbevia.autopartsz.fragments;

class AddToGarageMessageRunnable implements Runnable {
    final String message;
    final AddToGarageCallback2 owner;

    AddToGarageMessageRunnable(AddToGarageCallback2 pOwner, String pMessage) {
        owner = pOwner;
        message = pMessage;
    }

    @Override
    public void run() {
        owner.fragment.loadingHelper.hide();
        owner.fragment.showDialog(message);
    }
}
