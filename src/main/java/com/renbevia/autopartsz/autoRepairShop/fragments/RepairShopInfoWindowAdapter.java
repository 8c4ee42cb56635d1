package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;

import com.renbevia.autopartsz.map.RepairShopHelper;

/**
 * Builds the marker's view from markerToShop, so every marker must be registered there. b(...)
 * always returns null.
 */
class RepairShopInfoWindowAdapter implements com.google.android.gms.maps.c_2.a_2 {
    final RepairShopListFragment fragment;
    RepairShopInfoWindowAdapter(RepairShopListFragment f){
        fragment = f;
    }
    @Override
    public View a(com.google.android.gms.maps.model.c_2 marker) {
        return RepairShopHelper.createMarkerInfoView(fragment.host.getHostActivity(),
                fragment.markerToShop.get(marker));

    }
    @Override
    public View b(com.google.android.gms.maps.model.c_2 marker) {
        return null;
    }
}
