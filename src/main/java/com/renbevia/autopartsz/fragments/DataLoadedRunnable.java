/*
 * Runs on the UI thread after a wishlist delete reply. It hides the loading view and shows a
 * dialog only for a non-null, non-empty message. It then removes the adapter entry named by the
 * callback's own message field and refreshes the empty view.
 */
package com.renbevia.autopartsz.fragments;

import android.text.TextUtils;

 class DataLoadedRunnable implements Runnable {
    final DeleteWishListCallback callback;
    final String message;

    DataLoadedRunnable(DeleteWishListCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }


    @Override
    public void run() {
        callback.fragment.loadingView.hide();
        if (!TextUtils.isEmpty(this.message)) {
            callback.fragment.showDialog(this.message);
        }
        callback.fragment.adapter.removeWishList(callback.message);
        callback.fragment.updateEmptyView();
    }

}
