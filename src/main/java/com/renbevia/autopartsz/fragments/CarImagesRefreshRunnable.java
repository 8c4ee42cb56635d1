/*
 * When run, hides CarImagesFragment's loader and then calls its updateVisibility, in that order.
 */
package com.renbevia.autopartsz.fragments;

class CarImagesRefreshRunnable implements Runnable {
    final CarImagesFragment fragment;

    CarImagesRefreshRunnable(CarImagesFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void run() {
        fragment.loader.hide();
        fragment.updateVisibility();
    }
}
