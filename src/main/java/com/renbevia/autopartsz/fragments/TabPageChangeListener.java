/*
 * Page listener for TireMainFragment's ViewPager that hides the soft keyboard through the host
 * activity on every scroll-state change, such as the start of a swipe; scroll and selection
 * callbacks do nothing.
 */
package com.renbevia.autopartsz.fragments;

import androidx.viewpager.widget.ViewPager;

import com.renbevia.autopartsz.util.AppUtils;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TireMainFragment outer;

    TabPageChangeListener(TireMainFragment tireMainFragment) {
        this.outer = tireMainFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        AppUtils.hideKeyboard(this.outer.host.getHostActivity());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
