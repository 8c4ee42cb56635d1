/*
 * Opens the image gallery for the details fragment when the view is clicked, passing the
 * fragment's vinAudit and its current image list at click time.
 */
package com.renbevia.autopartsz.carInfo;

import android.view.View;

import com.renbevia.autopartsz.fragments.CarImagesFragment;

class CarImagesClickListener implements View.OnClickListener {
    final
    CarInfoDetailsFragment fragment;

    CarImagesClickListener(CarInfoDetailsFragment carInfoDetailsFragment) {
        fragment = carInfoDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        // An empty image list means the click does nothing, so a click before any image has
        // arrived pushes no gallery.
        if (fragment.carImageDtos.size() > 0)
            fragment.parentHost.showFragment(CarImagesFragment.newInstance(1, fragment.vinAudit, 0, fragment.carImageDtos));
    }
}
