/*
 * Supplies the pages of a two-tab statistics pager, market value and ownership cost, both built
 * from the same ReportPayload. When the fragment manager already holds fragments, as after it
 * restores state, those are reused in its order instead of creating new ones. getItem then returns
 * whatever fragments the manager listed, and getCount is their number.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.DownloadReport.fragments.ReportStatMarketValueFragment;
import com.renbevia.autopartsz.DownloadReport.fragments.ReportStatOwnershipCostFragment;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportStatsPagerAdapter extends FragmentPagerAdapter {
    private final String TAG = "ReportStatsPagerAdapter";
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ReportStatsPagerAdapter(FragmentManager fragmentManager, ReportPayload reportPayload) {
        super(fragmentManager);
        // Reuse fragments restored by the fragment manager, if any
        List<Fragment> list = fragmentManager.getFragments();
        AppUtils.logDebug("ReportStatsPagerAdapter", "savedInstanceState C " + (list == null ? 0 : list.size()));
        // On a fresh start, page 0 is market value and page 1 is ownership cost, matching
        // getPageTitle.
        if (list == null || list.size() == 0) {
            AppUtils.logDebug(this.TAG, "savedInstanceState S1");
            this.fragments.add(ReportStatMarketValueFragment.newInstance(reportPayload));
            this.fragments.add(ReportStatOwnershipCostFragment.newInstance(reportPayload));
            return;
        }
        AppUtils.logDebug(this.TAG, "savedInstanceState S21");
        // Every fragment the manager holds is taken, so page order follows the manager's list.
        this.fragments.addAll(list);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Any index other than 0 is titled "Ownership Cost".
        return i == 0 ? "Market Value" : "Ownership Cost";
    }

}
