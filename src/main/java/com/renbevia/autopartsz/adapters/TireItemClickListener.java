/*
 * Passes a tire row click to the adapter's listener as onOptionSelected with option code 0 and the
 * captured tire, reading the listener when the click happens.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.TireDetail;

class TireItemClickListener implements View.OnClickListener {
    final TireDetailAdapter adapter;
    final TireDetail tire;

    TireItemClickListener(TireDetailAdapter adapter, TireDetail tire) {
        this.adapter = adapter;
        this.tire = tire;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onOptionSelected(0, this.tire);
    }
}
