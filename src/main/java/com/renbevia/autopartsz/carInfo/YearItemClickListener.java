/*
 * Picking an entry in the year dropdown of CarInfoSelectionFragment calls loadModels; the picked
 * position and id are not read.
 */
package com.renbevia.autopartsz.carInfo;

import android.view.View;
import android.widget.AdapterView;

class YearItemClickListener implements AdapterView.OnItemClickListener {
    final CarInfoSelectionFragment fragment;

    YearItemClickListener(CarInfoSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadModels();
    }
}
