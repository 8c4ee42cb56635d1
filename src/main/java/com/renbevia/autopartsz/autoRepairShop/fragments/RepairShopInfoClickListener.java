/*
 * When a marker's info window is tapped, finds its Business in the list fragment's markerToShop
 * and pushes a RepairShopDetailsFragment carrying that fragment's workId, prmOne and prmTwo.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import com.renbevia.autopartsz.business.Business;

class RepairShopInfoClickListener
        implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    final RepairShopListFragment fragment;
    RepairShopInfoClickListener(RepairShopListFragment f){
        fragment = f;
    }
    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        Business b = fragment.markerToShop.get(marker);
        RepairShopDetailsFragment f =
                RepairShopDetailsFragment.newInstance(b,
                        fragment.workId, fragment.prmOne, fragment.prmTwo);
        fragment.parentHost.pushFragment(f);
    }
}
