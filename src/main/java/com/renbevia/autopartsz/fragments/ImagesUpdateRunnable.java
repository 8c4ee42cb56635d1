/*
 * UI-thread step that appends fetched image entries and their URLs to the fragment's lists. It
 * then hides the loader, refreshes adapters and updates visibility. Entries are added to the
 * existing ones, not swapped in.
 */
package com.renbevia.autopartsz.fragments;

import java.util.ArrayList;

class ImagesUpdateRunnable implements Runnable {

    final CarImagesCallback owner;
    final ArrayList images;
    final ArrayList urls;

    ImagesUpdateRunnable(CarImagesCallback owner, ArrayList images, ArrayList urls) {
        this.owner = owner;
        this.images = images;
        this.urls = urls;
    }

    @Override
    public void run() {
        owner.fragment.carImageDtos.addAll(images);
        owner.fragment.imageUrls.addAll(urls);

        owner.fragment.loader.hide();
        owner.fragment.refreshAdapters();
        owner.fragment.updateVisibility();
    }
}
