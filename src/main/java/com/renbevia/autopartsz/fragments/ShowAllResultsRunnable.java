/*
 * Runnable posted from onProgress that sets the tire query's quantity to 2 and refreshes the tire
 * details adapter with that query.
 */
package com.renbevia.autopartsz.fragments;

class ShowAllResultsRunnable implements Runnable {
    final TireDetailsResultListener listener;

    ShowAllResultsRunnable(TireDetailsResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.query.setQuantity(2);
        listener.fragment.adapter.update(listener.query);
    }
}
