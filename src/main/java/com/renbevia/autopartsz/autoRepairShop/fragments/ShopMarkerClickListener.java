/*
 * Scrolls the shop list to the entry matching a tapped map marker, then lets the map's default
 * marker handling run.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class ShopMarkerClickListener implements GoogleMap.OnMarkerClickListener {

    final RepairShopListFragment listFragment;

    ShopMarkerClickListener(RepairShopListFragment repairShopListFragment) {
        this.listFragment = repairShopListFragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int indexOfMarker = this.listFragment.yelpPlaceList.indexOf(this.listFragment.markerToShop.get(marker));
        // An index of 0 or 1, or -1 for an unmapped marker, causes no scroll.
        if (indexOfMarker > 1) {
            this.listFragment.shopRecyclerView.smoothScrollToPosition(indexOfMarker);
        }
        return false;
    }
}
