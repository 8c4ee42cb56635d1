/*
 * Picking an entry in the model dropdown of CarInfoSelectionFragment calls loadTrims; the picked
 * position and id are not used.
 */
package com.renbevia.autopartsz.carInfo;

import android.view.View;
import android.widget.AdapterView;

class ModelItemClickListener implements AdapterView.OnItemClickListener {
    final CarInfoSelectionFragment fragment;

    ModelItemClickListener(CarInfoSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadTrims();
    }
}
