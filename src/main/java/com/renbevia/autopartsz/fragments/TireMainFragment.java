/*
 * Tire search screen that shows tab pages in a ViewPager tied to a TabLayout. The root view is
 * inflated once and kept, so readArguments and initViews run only on the first onCreateView. The
 * tab index from the arguments is applied when the views are built and again on resume, but
 * selectInitialTab resets it to -1 after each use, so the tab is forced only once. Navigation and
 * loading queries from child pages are forwarded to the parent host.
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
import com.renbevia.autopartsz.adapters.HomePagerAdapter;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;

public class TireMainFragment extends BasePartFragment implements PageCallbacks, View.OnClickListener {
    private HomePagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * -1 means no tab is waiting to be selected; any other value is consumed by selectInitialTab.
     */
    private int selectedTabPos = -1;

    @Override
    public boolean canGoBack() {
        // Whether back is allowed is decided entirely by the parent host.
        return parentHost.canGoBack();
    }

    public static TireMainFragment newInstance(int selectedTabPos) {
        TireMainFragment fragment = new TireMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ext_slctd_tab_pos", selectedTabPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields tab 0; with no arguments at all the index stays -1 and no tab
            // is forced.
            selectedTabPos = bundle.getInt("ext_slctd_tab_pos", 0);
        }
    }

    private void initViews() {
        tabLayout = rootView.findViewById(R.id.f_tm_TL);
        viewPager = rootView.findViewById(R.id.f_tm_VP);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Called before the page listener is added, so this initial jump does not reach
        // TabPageChangeListener.
        selectInitialTab();
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void selectInitialTab() {
        // Out-of-range indexes are ignored; e.g. 5 with a four-page adapter selects nothing, yet
        // the index is still cleared below.
        if (selectedTabPos != -1 && selectedTabPos < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(selectedTabPos);
            AppUtils.logDebug("TireMainFragment", "viewTab " + selectedTabPos);
        }
        selectedTabPos = -1;
    }

    @Override
    public void pushFragment(Fragment f) {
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
        toolbar.setTitleRes(R.string.find_tires);
        toolbar.showBackButton();
        toolbar.showSearchButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent and kept in rootView, so coming back to this fragment
            // reuses the same view tree.
            rootView = inflater.inflate(R.layout.fragment_tire_main, null, false);
            readArguments();
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first selection this does nothing, because the index was already reset to -1.
        selectInitialTab();
    }

}
