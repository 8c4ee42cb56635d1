/*
 * Same pattern for the years step: items supplies the fragment's years list, applyRunnable builds
 * a YearsApplyRunnable on this callback, and "years" is the label passed up.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

/**
 * Handles the years response for one selection.
 */
class ShopByVehicleYearsCallback extends ShopByVehicleListCallback {

    ShopByVehicleYearsCallback(ShopByVehicleFragment fragment, String selection) {
        super(fragment, selection, "years");
    }

    @Override
    ArrayList<String> items() {
        return fragment.years;
    }

    @Override
    Runnable applyRunnable() {
        return new YearsApplyRunnable(this);
    }
}
