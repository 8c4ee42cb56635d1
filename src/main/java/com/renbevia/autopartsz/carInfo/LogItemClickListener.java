/*
 * Hides the soft keyboard for CarInfoSelectionFragment whenever an item in the attached adapter
 * view is picked; the picked position and id are ignored.
 */
package com.renbevia.autopartsz.carInfo;

import android.view.View;
import android.widget.AdapterView;

import com.renbevia.autopartsz.util.AppUtils;

class LogItemClickListener implements AdapterView.OnItemClickListener {
    final CarInfoSelectionFragment fragment;

    LogItemClickListener(CarInfoSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        AppUtils.hideKeyboardForFragment(fragment);
    }
}
