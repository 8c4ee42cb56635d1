/*
 * Opens a search result's product link in the host activity through UiUtils.openUrl when its view
 * is clicked; the activity comes from the adapter's host field, and a null or empty link makes the
 * click do nothing.
 */
package com.renbevia.autopartsz.adapters;

import android.text.TextUtils;
import android.view.View;

import com.renbevia.autopartsz.model.SearchResultTwo;
import com.renbevia.autopartsz.util.UiUtils;

class CopyTextClickListener2 implements View.OnClickListener {
    final TireDetailAdapter adapter;
    final SearchResultTwo item;

    CopyTextClickListener2(TireDetailAdapter adapter, SearchResultTwo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.item.getProductUrl())) {
            UiUtils.openUrl(this.adapter.host.getHostActivity(), this.item.getProductUrl());
        }
    }
}
