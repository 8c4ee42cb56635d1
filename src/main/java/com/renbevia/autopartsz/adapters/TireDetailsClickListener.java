/*
 * Toggles a tire row in TireDetailAdapter using the tire's available flag and the adapter's shared
 * expandedPosition. A click on a different row first calls collapseExpanded. A set flag is cleared
 * and the row redrawn; otherwise the row becomes expandedPosition and either goes to the listener
 * or sets its flag.
 */
package com.renbevia.autopartsz.adapters;

import android.view.View;

import com.renbevia.autopartsz.model.TireDetail;
import com.renbevia.autopartsz.util.AppUtils;

class TireDetailsClickListener implements View.OnClickListener {
    final TireDetailAdapter owner;
    final int position;
    final TireDetail tire;

    TireDetailsClickListener(TireDetailAdapter adapter, int position, TireDetail tire) {
        this.owner = adapter;
        this.position = position;
        this.tire = tire;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.expandedPosition != this.position) {
            this.owner.collapseExpanded();
        }
        AppUtils.logDebug("TireDetailsAdapter", "view_details onclick " + this.tire.getQuantity() + " " + this.tire.isAvailable());
        if (this.tire.isAvailable()) {
            this.tire.setAvailable(false);
            this.owner.notifyItemChanged(this.position);
            this.owner.expandedPosition = -1;
            return;
        }
        this.owner.expandedPosition = this.position;
        // Example: expandedPosition 3, click on row 5 with the flag false and quantity 0.
        // collapseExpanded runs, expandedPosition becomes 5, the listener gets option 1 with the
        // tire, and row 5 is not redrawn.
        if (this.tire.getQuantity() == 0) {
            this.owner.listener.onOptionSelected(1, this.tire);
            return;
        }
        this.tire.setAvailable(true);
        this.owner.notifyItemChanged(this.position);
    }
}
