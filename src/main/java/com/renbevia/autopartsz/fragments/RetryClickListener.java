/*
 * Click handler that passes its stored message string back to the wish list fragment's
 * removeWishListItem on each click.
 */
package com.renbevia.autopartsz.fragments;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WishListFragment fragment;
    final String message;

    RetryClickListener(WishListFragment fragment,String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        fragment.removeWishListItem(message);
    }
}
