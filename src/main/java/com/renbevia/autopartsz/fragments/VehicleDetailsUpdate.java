/*
 * Runs on the UI thread once VehicleSpecificationCallback has parsed a vehicle. It hides the
 * loader and adds a CarImagesFragment built from those attributes and 0.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.model.VehicleInfo;

class VehicleDetailsUpdate implements Runnable {

    final VehicleSpecificationCallback parent;

    final VehicleInfo attributes;

    VehicleDetailsUpdate(VehicleSpecificationCallback parent, VehicleInfo attributes) {
        this.parent = parent;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        parent.fragment.loader.hide();
        parent.fragment.parentHost.addFragment(CarImagesFragment.newInstance(attributes, 0));
    }
}
