/*
 * On the UI thread, hides the loading indicator, gives the flattened option groups to the details
 * adapter, then calls loadCarInfoFromVin for the next load step.
 */
package com.renbevia.autopartsz.carInfo;

import java.util.ArrayList;

class CarInfoListUpdater implements Runnable {
    final CarInfoFetchCallback owner;
    final ArrayList items;

    CarInfoListUpdater(CarInfoFetchCallback carInfoFetchCallback, ArrayList arraylist) {
        owner = carInfoFetchCallback;
        items = arraylist;
    }

    @Override
    public void run() {
        owner.fragment.loadingHelper.hide();
        owner.fragment.adapter.setItems(items);
        owner.fragment.loadCarInfoFromVin();
    }
}
