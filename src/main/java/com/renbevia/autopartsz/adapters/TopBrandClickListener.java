/*
 * Captures a brand row's position and item at bind time and hands both to the TopBrandAdapter's
 * listener on click; if that listener is null, the click is ignored.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

class TopBrandClickListener implements View.OnClickListener {
    final TopBrandAdapter adapter;
    final com.renbevia.autopartsz.model.ProductInfo item;
    final int position;

    TopBrandClickListener(TopBrandAdapter topbrandadapter, int i, com.renbevia.autopartsz.model.ProductInfo productinfo) {
        adapter = topbrandadapter;
        position = i;
        item = productinfo;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onResult(position, item);
    }
}
