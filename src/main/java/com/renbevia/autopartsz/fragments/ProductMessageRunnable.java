package com.renbevia.autopartsz.fragments;

/**
 * UI-thread step: dismisses the loading helper before the dialog with the given message is shown.
 */
class ProductMessageRunnable implements Runnable {
    final String message;
    final AddToWishListCallback owner;

    ProductMessageRunnable(AddToWishListCallback pOwner, String pMessage) {
        owner = pOwner;
        message = pMessage;
    }

    @Override
    public void run() {
        owner.fragment.loadingHelper.dismiss();
        owner.fragment.showDialog(message);
    }
}
