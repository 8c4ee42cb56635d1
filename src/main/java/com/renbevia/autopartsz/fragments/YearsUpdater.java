/*
 * UI-thread step posted by VehicleYearsCallback: hides the selection fragment's loading indicator
 * and replaces its adapter items with the parsed year options.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class YearsUpdater implements Runnable {
    final VehicleYearsCallback outer;
    final ArrayList items;

    YearsUpdater(VehicleYearsCallback vehicleYearsCallback, ArrayList arrayList) {
        this.outer = vehicleYearsCallback;
        this.items = arrayList;
    }

    @Override
    public void run() {
        this.outer.fragment.loadingIndicator.hide();
        this.outer.fragment.adapter.setItems(items);
    }
}
