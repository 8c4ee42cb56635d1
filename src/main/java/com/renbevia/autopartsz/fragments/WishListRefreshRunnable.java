/*
 * Runs on the UI thread after a wishlist load. It hides the loading view, replaces the adapter's
 * items with the new list, then calls updateEmptyView so the empty state is worked out after the
 * replacement.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

 class WishListRefreshRunnable implements Runnable {
    final MyWishListCallback wishListCallback;

    final ArrayList arrayList;

    WishListRefreshRunnable(MyWishListCallback wishListCallback, ArrayList arrayList) {
        this.wishListCallback = wishListCallback;
        this.arrayList = arrayList;
    }


    @Override
    public void run() {
        wishListCallback.fragment.loadingView.hide();
        wishListCallback.fragment.adapter.setItems(this.arrayList);
        wishListCallback.fragment.updateEmptyView();
    }
}
