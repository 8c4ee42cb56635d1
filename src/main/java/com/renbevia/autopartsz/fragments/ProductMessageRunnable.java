/*
 * When run, hides the loading helper of the owner's fragment and then shows the stored message in
 * a dialog.
 */
package com.renbevia.autopartsz.fragments;

class ProductMessageRunnable implements Runnable {
    final String message;
    final SearchResultWishListCallback owner;

    ProductMessageRunnable(SearchResultWishListCallback pOwner, String pMessage) {
        owner = pOwner;
        message = pMessage;
    }

    @Override
    public void run() {
        owner.fragment.loadingHelper.hide();
        owner.fragment.showDialog(message);
    }
}
