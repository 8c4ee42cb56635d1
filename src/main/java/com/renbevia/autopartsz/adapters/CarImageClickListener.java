/*
 * Click handler for one preview thumbnail: it moves the adapter's shared selectedPosition to this
 * row, reports the row to the listener, then rebinds the old and new rows so both borders are
 * redrawn.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

class CarImageClickListener implements View.OnClickListener {
    final CarImagePreviewAdapter adapter;
    final com.renbevia.autopartsz.model.CarImageDto item;
    final int position;

    CarImageClickListener(CarImagePreviewAdapter carimagepreviewadapter, int i, com.renbevia.autopartsz.model.CarImageDto carimagedto) {
        adapter = carimagepreviewadapter;
        position = i;
        item = carimagedto;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            int i = adapter.selectedPosition;
            adapter.selectedPosition = position;
            adapter.listener.onResult(position, item);
            // The old index was saved before the overwrite so the previously selected row is
            // refreshed too. With a null listener the whole block is skipped, so the selection
            // does not change either.
            adapter.notifyItemChanged(i);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
