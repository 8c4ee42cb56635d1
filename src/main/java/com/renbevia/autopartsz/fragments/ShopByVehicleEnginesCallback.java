/*
 * Specializes the shared list callback for engines. The "engines" array fills fragment.engines,
 * and then EnginesApplyRunnable records the selection and shows the list.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

/**
 * Handles the engines response for one selection.
 */
class ShopByVehicleEnginesCallback extends ShopByVehicleListCallback {

    ShopByVehicleEnginesCallback(ShopByVehicleFragment fragment, String selection) {
        super(fragment, selection, "engines");
    }

    @Override
    ArrayList<String> items() {
        return fragment.engines;
    }

    @Override
    Runnable applyRunnable() {
        return new EnginesApplyRunnable(this);
    }
}
