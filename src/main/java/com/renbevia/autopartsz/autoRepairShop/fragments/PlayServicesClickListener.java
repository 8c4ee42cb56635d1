/*
 * On click, gets a place-picker intent from AppUtils and starts it from the list fragment for a
 * result. The reply therefore reaches that fragment's onActivityResult with request code 1001.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.renbevia.autopartsz.util.AppUtils;

class PlayServicesClickListener
        implements View.OnClickListener
{
    final RepairShopListFragment fragment;
    PlayServicesClickListener(RepairShopListFragment f){
        fragment = f;
    }
    @Override
    public void onClick(View view)
    {
        try {
            // Start the intent by requesting a result,
            // identified by a request code.
            Intent intent = AppUtils.openPlacePicker(fragment.host.getHostActivity());
            fragment.startActivityForResult(intent, 1001);
        } catch (GooglePlayServicesNotAvailableException e) {
            AppUtils.logError("RepairShopListFragment", e);
        }
    }
}
