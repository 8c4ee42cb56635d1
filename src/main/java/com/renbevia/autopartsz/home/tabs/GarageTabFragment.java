/*
 * Garage tab container whose content is set when it becomes visible: after the base notifyVisible
 * handling it shows a new HistoryHomeFragment, but only while isRootLevel() is true; view setup
 * does nothing and filter selection returns false.
 */
package com.renbevia.autopartsz.home.tabs;

import android.os.Bundle;
import android.view.View;

import com.renbevia.autopartsz.fragments.BaseNavigationFragment;
import com.renbevia.autopartsz.fragments.HistoryHomeFragment;
import com.renbevia.autopartsz.model.Notification2;

public class GarageTabFragment extends BaseNavigationFragment {
    /**
     * Returns a new instance on every call.
     */
    public static BaseNavigationFragment popChildFragments() {
        return new GarageTabFragment();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {

    }

    @Override
    public boolean onFilterSelected(Notification2 note) {
        return false;
    }

    @Override
    public void notifyVisible() {
        super.notifyVisible();
        
        if (isRootLevel()) {
            showFragmentNoStack(HistoryHomeFragment.newInstance());
        }
    }
}
