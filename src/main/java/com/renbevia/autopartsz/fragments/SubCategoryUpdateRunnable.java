/*
 * UI-thread step for VehicleYearsCallback2 results: it hides the fragment's loading indicator,
 * then passes the prepared list to its adapter.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class SubCategoryUpdateRunnable implements Runnable {

    final VehicleYearsCallback2 parent;
    final ArrayList list;

    SubCategoryUpdateRunnable(VehicleYearsCallback2 parent, ArrayList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        parent.fragment.loadingIndicator.hide();
        parent.fragment.adapter.setItems(list);
    }
}
