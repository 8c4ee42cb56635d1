/*
 * Picking an entry in the make dropdown of CarInfoSelectionFragment calls loadYears; the picked
 * position and id are not read, only the fragment's own state.
 */
package com.renbevia.autopartsz.carInfo;

import android.view.View;
import android.widget.AdapterView;

class MakeItemClickListener implements AdapterView.OnItemClickListener {
    final CarInfoSelectionFragment fragment;

    MakeItemClickListener(CarInfoSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadYears();
    }
}
