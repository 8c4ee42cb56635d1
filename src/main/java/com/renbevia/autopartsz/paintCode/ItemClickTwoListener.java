/*
 * Item listener that asks the vehicle selection fragment to load models whenever any entry is
 * picked, regardless of its position.
 */
package com.renbevia.autopartsz.paintCode;

import android.view.View;
import android.widget.AdapterView;

class ItemClickTwoListener implements AdapterView.OnItemClickListener {
    final PaintCodeVehicleSelectionFragment fragment;

    ItemClickTwoListener(PaintCodeVehicleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.loadModels();
    }
}
