/*
 * Home tab container that shows a FakeHomeFragment when its view is first created and, on a filter
 * selection, opens a NotificationFragment.
 */
package com.renbevia.autopartsz.home.tabs;

import android.os.Bundle;
import android.view.View;

import com.renbevia.autopartsz.fragments.BaseNavigationFragment;
import com.renbevia.autopartsz.fragments.FakeHomeFragment;
import com.renbevia.autopartsz.fragments.NotificationFragment;
import com.renbevia.autopartsz.model.Notification2;

public class HomeTabFragment extends BaseNavigationFragment {

    public static BaseNavigationFragment popChildFragments () {
        return new HomeTabFragment();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Only on a fresh start; when savedInstanceState is non-null nothing is shown here.
        if (savedInstanceState == null)
            showFragmentNoStack(FakeHomeFragment.newInstance());
    }

    @Override
    public boolean onFilterSelected(Notification2 note) {
        // At root level the home screen is shown first, then the notification screen is placed in
        // every case; the method always returns false.
        if (isRootLevel()) {
            showFragmentNoStack(FakeHomeFragment.newInstance());
        }
        replaceFragment(NotificationFragment.newInstance());
        return false;
    }
}
