/*
 * Decides whether a bottom-menu tab may be selected in MainActivity, and clears a tab's back stack
 * when it is selected again. Tab 0 is always open. Other tabs need a signed-in user, or the
 * sign-in options screen opens instead.
 */
package com.renbevia.autopartsz;

import com.renbevia.autopartsz.fragments.BaseNavigationFragment;
import com.renbevia.autopartsz.ui.BottomMenu;
import com.renbevia.autopartsz.util.AuthUtils;

class MainTabListener implements BottomMenu.BottomMenuListener {
    final MainActivity activity;

    MainTabListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public boolean canSelectTab(int i) {
        if (i == 0) {
            activity.viewPager.setCurrentItem(0, false);
        } else if (!AuthUtils.isLoggedIn()) {
            // The request code encodes the tab: tab 2 gives 102. Returning false leaves the
            // current tab selected.
            SignInOptionsActivity.start(activity.getHostActivity(), i + 100, 0, false);
            return false;
        } else {
            // Passing false switches pages without the smooth-scroll animation.
            activity.viewPager.setCurrentItem(i, false);
        }
        return true;
    }

    public boolean onTabReselected(int i) {
        ((BaseNavigationFragment) activity.pagerAdapter.getFragments().get(i)).clearBackStack();
        return true;
    }
}
