/*
 * Builds a TabLayout bound to a ViewPager of search pages and opens on the tab requested in the
 * fragment arguments. newInstance stores the position. On first inflation, onCreateView reads it
 * and builds the pager, and selectInitialTab applies it once and then resets it. Each
 * PageCallbacks method passes straight through to parentHost, so child pages act on the outer
 * navigation and share its loading state.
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
import com.renbevia.autopartsz.adapters.HomePagerAdapter2;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.ui.Toolbar;

/**
 * "Find parts" page: hosts the VIN and vehicle search tabs and forwards their navigation and
 * loading calls to parentHost.
 */
public class HomeFragment extends BasePartFragment implements PageCallbacks {
    private HomePagerAdapter2 pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * -1 means there is no pending tab to select.
     */
    private int selectedTabPos = -1;

    @Override
    public boolean canGoBack() {
        // Back handling is left to parentHost, not to this page's tabs.
        return parentHost.canGoBack();
    }

    public static HomeFragment newInstance(int selectedTabPos) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in readArguments.
        bundle.putInt("ext_slctd_tab_pos", selectedTabPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key gives 0, the first tab. With no bundle at all the value
            // stays -1, so no tab is forced.
            selectedTabPos = bundle.getInt("ext_slctd_tab_pos", 0);
        }
    }

    private void initViews() {
        tabLayout = rootView.findViewById(R.id.f_tm_TL);
        viewPager = rootView.findViewById(R.id.f_tm_VP);
        // No make is preset on the vehicle tab.
        pagerAdapter = new HomePagerAdapter2(getChildFragmentManager(), "");

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        selectInitialTab();
    }

    /**
     * Applies the requested tab once and then clears it, so resuming keeps the user's own choice.
     */
    private void selectInitialTab() {
        // An out-of-range position is ignored. For example, 5 with a 2-page adapter leaves the
        // pager where it is.
        if (selectedTabPos != -1 && selectedTabPos < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(selectedTabPos);
        }
        // The position is cleared even when it was rejected, so it is never tried again.
        selectedTabPos = -1;
    }

    @Override
    public void pushFragment(Fragment f) {
        // This method and the three after it forward the call unchanged to parentHost.
        parentHost.pushFragment(f);
    }

    @Override
    public void addFragment(Fragment f) {
        parentHost.addFragment(f);
    }

    @Override
    public void showFragment(Fragment f) {
        parentHost.showFragment(f);
    }

    @Override
    public void replaceFragment(Fragment f) {
        parentHost.replaceFragment(f);
    }

    @Override
    public boolean isLoading() {
        return parentHost.isLoading();
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.find_parts);
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page reuses the tire page's layout: a TabLayout above a ViewPager.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tire_main, null, false);
            // Arguments must be read before initViews, because selectInitialTab depends on
            // selectedTabPos.
            readArguments();
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This usually finds -1, because initViews has already applied and cleared the requested
        // tab.
        selectInitialTab();
    }
}
