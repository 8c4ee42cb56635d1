/*
 * Item listener that hides the soft keyboard for the vehicle selection fragment whenever any item
 * is picked, ignoring which item and its position.
 */
package com.renbevia.autopartsz.paintCode;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

class ItemClickHelpListener implements AdapterView.OnItemClickListener {
    final PaintCodeVehicleSelectionFragment fragment;

    ItemClickHelpListener(PaintCodeVehicleSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AppUtils.hideKeyboardForFragment(fragment);
    }
}
