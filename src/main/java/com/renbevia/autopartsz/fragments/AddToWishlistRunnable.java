/*
 * Runs on the UI thread after a successful wishlist add: it hides the fragment's progress
 * indicator, then shows the reply's message in a dialog.
 */
package com.renbevia.autopartsz.fragments;

class AddToWishlistRunnable implements Runnable{
    final AddToWishlistCallback callback;

    final String message;

    AddToWishlistRunnable(AddToWishlistCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }


    @Override
    public void run() {
        this.callback.tireDetailsFragment.progressHelper.hide();
        this.callback.tireDetailsFragment.showDialog(this.message);
    }
}
