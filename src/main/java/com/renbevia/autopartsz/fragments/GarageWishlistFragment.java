/*
 * Garage screen made of a tabbed ViewPager whose pages come from PartsTiresPagerAdapter, set up by
 * an int mode passed through the fragment arguments. As PageCallbacks it forwards addFragment,
 * pushFragment, showFragment, replaceFragment and isLoading to parentHost, and canGoBack does the
 * same, so its pages navigate in the outer stack. The view is built once in onCreateView and then
 * reused. onPrepareShow sets the toolbar title and hides both side buttons.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.adapters.PartsTiresPagerAdapter;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.ui.Toolbar;

public class GarageWishlistFragment extends BaseNavigationChildFragment implements View.OnClickListener, PageCallbacks {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PartsTiresPagerAdapter pagerAdapter;

    /**
     * Stays 0 when there are no arguments or the key is absent; passed unchanged to the pager
     * adapter.
     */
    private int wishlistMode = 0;

    public GarageWishlistFragment() {
    }

    public static GarageWishlistFragment newInstance(int wishlistMode) {
        GarageWishlistFragment fragment = new GarageWishlistFragment();
        Bundle args = new Bundle();
        // readArguments reads this same key back, so the two strings must match.
        args.putInt("ext_grg_wshlst", wishlistMode);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            wishlistMode = args.getInt("ext_grg_wshlst", 0);
        }
    }

    /**
     * readArguments must run first so the adapter gets the mode; tabs are then built from the
     * adapter's pages.
     */
    private void setupPager() {
        tabLayout = rootView.findViewById(R.id.f_gwc_TL);
        viewPager = rootView.findViewById(R.id.f_gwc_VP);
        pagerAdapter = new PartsTiresPagerAdapter(getChildFragmentManager(), wishlistMode);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so pages keep their state
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void addFragment(Fragment fragment) {
        parentHost.addFragment(fragment);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        parentHost.pushFragment(fragment);
    }

    @Override
    public void showFragment(Fragment fragment) {
        parentHost.showFragment(fragment);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        parentHost.replaceFragment(fragment);
    }

    @Override
    public boolean isLoading() {
        return parentHost.isLoading();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.menu_garage);
        toolbar.hideLeftButton();
        toolbar.hideRightButton();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_garage_wishlist_choice, null, false);
            readArguments();
            setupPager();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean canGoBack() {
        return parentHost.canGoBack();
    }
}
