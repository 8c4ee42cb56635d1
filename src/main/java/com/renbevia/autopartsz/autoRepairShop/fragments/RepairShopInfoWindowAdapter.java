package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;

import com.renbevia.autopartsz.map.RepairShopHelper;

/**
 * Builds the marker's view from markerToShop, so every marker must be registered there. getInfoContents(...)
 * always returns null.
 */
class RepairShopInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    final RepairShopListFragment fragment;
    RepairShopInfoWindowAdapter(RepairShopListFragment f){
        fragment = f;
    }
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        return RepairShopHelper.createMarkerInfoView(fragment.host.getHostActivity(),
                fragment.markerToShop.get(marker));

    }
    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }
}
