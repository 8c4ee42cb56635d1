/*
 * UI-thread step for Amazon results: adds only the first item of the list to the shared tire
 * query, then refreshes the adapter; the listener posts it only for non-empty lists.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

import com.renbevia.autopartsz.model.SearchResultTwo;

class PublishAmazonResultsRunnable implements Runnable {
    final TireDetailsResultListener listener;
    final ArrayList products;

    PublishAmazonResultsRunnable(TireDetailsResultListener listener, ArrayList products) {
        this.listener = listener;
        this.products = products;
    }

    @Override
    public void run() {
        listener.query.addTire((SearchResultTwo) products.get(0));
        listener.fragment.adapter.update(listener.query);
    }
}
