/*
 * Click handler that opens the car images screen for the vehicle held by the given
 * VinSpecsFragment, shown through that fragment's parent host.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.view.View;

import com.renbevia.autopartsz.fragments.CarImagesFragment;

class OpenCarImagesListener implements View.OnClickListener {

    final VinSpecsFragment fragment;

    OpenCarImagesListener(VinSpecsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // vinAudit is read at click time, so the screen gets whatever vehicle the fragment holds
        // when tapped.
        this.fragment.parentHost.showFragment(CarImagesFragment.newInstance(this.fragment.vinAudit, 2));
    }
}
