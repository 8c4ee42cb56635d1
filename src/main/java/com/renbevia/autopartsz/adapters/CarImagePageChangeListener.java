/*
 * Keeps a header's caption in step with a ViewPager. When a page becomes selected, it looks up
 * that page's image in the adapter's photos list and shows its description. Scroll callbacks are
 * left empty.
 */
package com.renbevia.autopartsz.adapters;

import androidx.viewpager.widget.ViewPager;

class CarImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final CarInfoAdapter gallery;
    final CarInfoAdapter.CarInfoHeaderHolder caption;

    CarImagePageChangeListener(CarInfoAdapter carinfoadapter, CarInfoAdapter.CarInfoHeaderHolder carinfoheaderholder) {
        gallery = carinfoadapter;
        caption = carinfoheaderholder;
    }

    @Override
    public void onPageScrolled(int currentPage, float v, int i1) {
    }

    @Override
    public void onPageSelected(int currentPage) {
        // The page index is used directly as an index into photos, so the pager must show that
        // same list in the same order.
        caption.imageDescView.setText(((com.renbevia.autopartsz.model.CarImageDto) gallery.photos.get(currentPage)).getDescription());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
