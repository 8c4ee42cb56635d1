/*
 * Click handler that captures a row's position and vehicle option at bind time and, when the
 * owning adapter's listener is set, passes both to its onResult; with a null listener the click
 * does nothing.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

class BrandClickListener implements View.OnClickListener {

    final int position;
    final VehicleSelectionAdapter owner;
    final com.renbevia.autopartsz.model.VehicleOption item;

    BrandClickListener(VehicleSelectionAdapter vehicleselectionadapter, int i, com.renbevia.autopartsz.model.VehicleOption vehicleoption) {
        owner = vehicleselectionadapter;
        position = i;
        item = vehicleoption;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onResult(position, item);
    }
}
