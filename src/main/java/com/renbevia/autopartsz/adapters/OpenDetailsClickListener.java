/*
 * On click, builds a SearchResultTwoFragment for the captured tire with the adapter's searchParams
 * and pushes it through the adapter's selectListener; both fields are read when the click happens,
 * so they must be set by then.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.fragments.SearchResultTwoFragment;
import com.renbevia.autopartsz.model.TireDetail;

class OpenDetailsClickListener implements View.OnClickListener {
    final TireDetailAdapter adapter;
    final TireDetail tire;

    OpenDetailsClickListener(TireDetailAdapter adapter, TireDetail tire) {
        this.adapter = adapter;
        this.tire = tire;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectListener.pushFragment(SearchResultTwoFragment.newTireInstance(this.adapter.searchParams, this.tire));
    }
}
