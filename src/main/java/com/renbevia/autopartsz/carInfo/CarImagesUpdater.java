/*
 * Merges a fetched batch of image entries and their URLs into the details fragment's lists. It
 * then hides the loading indicator, picks a cover image and refreshes both the adapter and the
 * cover view.
 */
package com.renbevia.autopartsz.carInfo;

import java.util.ArrayList;

class CarImagesUpdater implements Runnable {
    final CarImagesCallback owner;
    final ArrayList newImages;
    final ArrayList newImageUrls;

    CarImagesUpdater(CarImagesCallback carimagescallback, ArrayList arraylist, ArrayList arraylist1) {
        owner = carimagescallback;
        newImages = arraylist;
        newImageUrls = arraylist1;
    }

    @Override
    public void run() {
        owner.fragment.carImageDtos.addAll(newImages);
        owner.fragment.imageUrls.addAll(newImageUrls);
        owner.fragment.loadingHelper.hide();
        // The cover is always the first entry of the merged list, not of the new batch; an empty
        // list leaves the previous cover in place.
        if (owner.fragment.carImageDtos.size() > 0) {
            owner.fragment.coverImage = owner.fragment.carImageDtos.get(0);
        }
        owner.fragment.adapter.notifyDataSetChanged();
        // Runs after coverImage is assigned so the refreshed cover uses the new value.
        owner.fragment.updateCoverImage();
    }
}
