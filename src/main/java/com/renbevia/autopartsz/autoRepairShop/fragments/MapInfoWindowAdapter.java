/*
 * Info-window adapter for the map. The window view is built by RepairShopHelper from the details
 * fragment's repairShop.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.renbevia.autopartsz.map.RepairShopHelper;

class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    final RepairShopDetailsFragment fragment;

    MapInfoWindowAdapter(RepairShopDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker argument is not used, so every marker shows the same shop's window.
        return RepairShopHelper.createMarkerInfoView(fragment.host.getHostActivity(), fragment.repairShop);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Google Maps calls this only when getInfoWindow returns null, which it does not do here.
        return null;
    }
}
