/*
 * Click handler for a history row that passes the row's bound position and text to the adapter's
 * ResultListener, and does nothing when that listener is null.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {

    final HistoryAdapter adapter;
    final int position;
    final String item;

    HistoryClickListener(HistoryAdapter adapter, int position, String item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onResult(position, item);
        }
    }
}
