/*
 * Hosts a tabbed ViewPager of report statistics pages that ReportStatsPagerAdapter builds from the
 * report passed in arguments. On first view creation it reads the report and links the tabs to the
 * pager; later creations return the same root view.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renbevia.autopartsz.DownloadReport.adapters.ReportStatsPagerAdapter;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.BaseFragment;

public class ReportStatsFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ReportStatsPagerAdapter pagerAdapter;
    private ReportPayload report;

    private void readArguments() {
        Bundle args = getArguments();
        report = args.getParcelable("ext_vin_report");
    }

    private void setupTabs() {
        tabLayout = rootView.findViewById(R.id.f_rs_TL);
        viewPager = rootView.findViewById(R.id.f_rs_VP);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new ReportStatsPagerAdapter(getChildFragmentManager(),
                report);
        viewPager.setAdapter(pagerAdapter);
        // Tab count and titles come from the adapter through setupWithViewPager.
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to 3 pages on each side of the current one alive, so switching tabs does not
        // destroy and rebuild their views.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public static ReportStatsFragment newInstance(ReportPayload report) {
        ReportStatsFragment fragment = new ReportStatsFragment();
        Bundle args = new Bundle();
        // Same key that readArguments reads back.
        args.putParcelable("ext_vin_report", report);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only when no root view exists yet, so argument reading and adapter creation
        // happen once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_stats, null, false);
            readArguments();
            setupTabs();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
