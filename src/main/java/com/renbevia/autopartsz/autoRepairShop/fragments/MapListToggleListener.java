/*
 * Flips fragment.shopRecyclerView between VISIBLE and GONE on each click and reinstalls
 * fragment.toggleClickListener on the toolbar's right button: with the top_list icon while the
 * list is hidden, and top_map while it shows.
 */
package com.renbevia.autopartsz.autoRepairShop.fragments;

import android.view.View;

import com.renbevia.autopartsz.R;

// Toggles between the shop list and the map.
class MapListToggleListener implements View.OnClickListener {
    final RepairShopListFragment fragment;
    MapListToggleListener(RepairShopListFragment f){
        fragment = f;
    }
    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and ends visible.
        if (fragment.shopRecyclerView.getVisibility()
                == View.VISIBLE) {
            fragment.shopRecyclerView.setVisibility(View.GONE);
            fragment.host.getToolbar().showRightButton(R.drawable.top_list, fragment.toggleClickListener);
        }
        else {
            fragment.host.getToolbar().showRightButton(R.drawable.top_map, fragment.toggleClickListener);
            fragment.shopRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
