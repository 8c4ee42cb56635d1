/*
 * Finishes a successful VIN lookup on the UI thread. It hides the loading helper, records the VIN
 * in the fragment's history, then pushes a CarImagesFragment built from the parsed VehicleInfo
 * with a second argument of 0.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.model.VehicleInfo;

class ShopByVinSuccessRunnable implements Runnable{
    final ShopByVinCallback callback;

    final VehicleInfo vehicleInfo;

    ShopByVinSuccessRunnable(ShopByVinCallback callback, VehicleInfo vehicleInfo) {
        this.callback = callback;
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    public void run() {
        callback.fragment.loadingHelper.hide();
        callback.fragment.addToHistory(callback.vin);
        callback.fragment.parentHost.pushFragment(CarImagesFragment.newInstance(vehicleInfo, 0));
    }
}
