/*
 * Keeps the thumbnail strip in step with the image pager: a page selection records the index,
 * highlights that thumbnail and scrolls to it.
 */
package com.renbevia.autopartsz.fragments;

import androidx.viewpager.widget.ViewPager;

class CarImagePageListener implements ViewPager.OnPageChangeListener {

    final CarImagesFragment fragment;

    CarImagePageListener(CarImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager index is used directly as the thumbnail position, e.g. page 4 highlights and
        // scrolls to thumbnail 4.
        fragment.currentSelected = position;
        fragment.thumbAdapter.setSelectedPosition(fragment.currentSelected);
        fragment.thumbnailList.smoothScrollToPosition(fragment.currentSelected);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
