/*
 * Specializes the shared list callback for the models step: items supplies the fragment's models
 * list, and applyRunnable wraps this callback in a ModelsApplyRunnable, with "models" passed up.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

/**
 * Handles the models response for one selection.
 */
class ShopByVehicleModelsCallback extends ShopByVehicleListCallback {

    ShopByVehicleModelsCallback(ShopByVehicleFragment fragment, String selection) {
        super(fragment, selection, "models");
    }

    @Override
    ArrayList<String> items() {
        return fragment.models;
    }

    @Override
    Runnable applyRunnable() {
        return new ModelsApplyRunnable(this);
    }
}
