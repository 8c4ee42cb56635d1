/*
 * Supplies two fragment pages titled Parts and Tires. Mode 0 builds two MyGarageFragment pages and
 * any other mode builds two WishListFragment pages. Each page gets its position, 0 or 1, as its
 * argument. The mode is read only in the constructor.
 */
package com.renbevia.autopartsz.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.MyGarageFragment;
import com.renbevia.autopartsz.fragments.WishListFragment;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class PartsTiresPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private int mode = 0;
    private ArrayList<Fragment> fragments;

    public PartsTiresPagerAdapter(FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;

        fragments = new ArrayList<Fragment>();

        if (mode == 0) {
            fragments.add(MyGarageFragment.newInstance(0));
            fragments.add(MyGarageFragment.newInstance(1));
        } else {
            fragments.add(WishListFragment.newInstance(0));
            fragments.add(WishListFragment.newInstance(1));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from string resources by position and are the same in both modes.
        if (position == 0) {
            return AppUtils.getStringResource(R.string.Parts);
        }
        return AppUtils.getStringResource(R.string.Tires);
    }

}
