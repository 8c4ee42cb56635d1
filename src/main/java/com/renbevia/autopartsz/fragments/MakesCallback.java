/*
 * Sets up the shop-by-vehicle list callback for makes by passing null and the key "makes" upward,
 * reading fragment.makes, and applying results through a makes update runnable.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class MakesCallback extends ShopByVehicleListCallback {

    MakesCallback(ShopByVehicleFragment shopByVehicleFragment) {
        super(shopByVehicleFragment, null, "makes");
    }

    @Override
    ArrayList<String> items() {
        return fragment.makes;
    }

    @Override
    Runnable applyRunnable() {
        return new ShopByVehicleMakesUpdateRunnable(this);
    }
}
