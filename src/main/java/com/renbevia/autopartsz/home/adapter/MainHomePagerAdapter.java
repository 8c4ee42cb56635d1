/*
 * Feeds a fragment pager with tab fragments. The constructor fills one list once: four new tabs in
 * a fixed order when the fragment manager holds none, or the manager's existing fragments
 * otherwise. After that, getCount and getItem only read this list by position, and getFragments
 * hands out the same list.
 */
package com.renbevia.autopartsz.home.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.fragments.BaseNavigationFragment;
import com.renbevia.autopartsz.home.tabs.GarageTabFragment;
import com.renbevia.autopartsz.home.tabs.HomeTabFragment;
import com.renbevia.autopartsz.home.tabs.ProfileTabFragment;
import com.renbevia.autopartsz.home.tabs.ServiceTabFragment;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainHomePagerAdapter extends FragmentPagerAdapter {
    private final String tag = "MainHomePagerAdapter";
    
    private ArrayList<BaseNavigationFragment> fragments = new ArrayList<BaseNavigationFragment>();
    
    public MainHomePagerAdapter (FragmentManager fm) {
        super(fm);
        
        // Holds the fragments the manager already has, not a Bundle; null and empty are both
        // treated as a first start.
        List<Fragment> savedInstanceState = fm.getFragments();
        
        AppUtils.logDebug(tag, "savedInstanceState C "+(savedInstanceState == null ? 0 : savedInstanceState.size()));
        
        if (savedInstanceState == null || savedInstanceState.size() == 0) {
            AppUtils.logDebug(tag, "savedInstanceState S1");
            
            // Positions are fixed here: 0 Home, 1 Service, 2 Garage, 3 Profile.
            fragments.add(HomeTabFragment.popChildFragments());
            fragments.add(ServiceTabFragment.popChildFragments());
            fragments.add(GarageTabFragment.popChildFragments());
            fragments.add(ProfileTabFragment.popChildFragments());            
        } else {
            AppUtils.logDebug(tag, "savedInstanceState S21");
            
            // Reuse the tab fragments the fragment manager already holds
            for (Fragment fragment : savedInstanceState) {
                // Every fragment the manager holds must be a BaseNavigationFragment or this cast
                // throws ClassCastException; positions then follow the manager's list order.
                fragments.add((BaseNavigationFragment) fragment);
            }
        }
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<BaseNavigationFragment> getFragments () {
        return fragments;
    }
}
