/*
 * Hosts the main screen: paged navigation fragments switched by a bottom menu, a toolbar, and a
 * full-screen no-internet overlay. onCreate builds the views, shows the overlay when offline, and
 * reads any notification from the launch intent into pendingNotification. onNewIntent can replace
 * that notification, and onPostResume passes it to handleNotification, which dispatches GLOBAL
 * notifications to the first tab's fragment and then clears it. Back presses, activity results and
 * state restoration keep the bottom menu's selected tab in step with the pager's current item. The
 * static start helpers build the launching intents and carry the notification under EXT_PARAM_ONE.
 */
package com.renbevia.autopartsz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evernote.android.state.State;
import com.google.android.material.appbar.AppBarLayout;
import com.renbevia.autopartsz.home.adapter.MainHomePagerAdapter;
import com.renbevia.autopartsz.fragments.BaseNavigationFragment;
import com.renbevia.autopartsz.fragments.SearchResultTwoFragment;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.model.Notification2;
import com.renbevia.autopartsz.ui.BottomMenu;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.NetworkUtils;
import com.renbevia.autopartsz.widget.DeactivatedViewPager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ActivityHost {
    private CoordinatorLayout coordinatorLayout;
    DeactivatedViewPager viewPager;
    MainHomePagerAdapter pagerAdapter;
    private BottomMenu tabNavigator;
    private Toolbar appBarController;

    private FrameLayout mainLayout;
    private FrameLayout noInternetLayout;
    private TextView noInternetTryAgain;
    /**
     * Notification waiting to be handled. It is set from the launch or new intent and is cleared
     * by handleNotification once the notification is dispatched or dropped.
     */
    private Notification2 pendingNotification;

    /**
     * Id of the last notification taken from the launch intent. It is kept in saved instance
     * state, so once it is restored, rereading the same intent after recreation does not queue
     * that notification again. It starts at 0, so a notification whose id is 0 is skipped as well.
     */
    @State
    private long notificationIdToIgnore = 0;

    /**
     * Returns the fragment on the current pager page; the adapter's fragment list is indexed by
     * pager position.
     */
    private BaseNavigationFragment currentFragment() {
        int index = viewPager.getCurrentItem();
        return pagerAdapter.getFragments().get(index);
    }

    private void readNotificationIntent() {
        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra(EXT_PARAM_ONE)) {
                // extract notification
                Notification2 notification2 = i.getParcelableExtra(EXT_PARAM_ONE);
                // Example: launched with id 42, the field becomes 42. If the activity is recreated
                // and the field is restored to 42, getIntent still carries id 42 and nothing is
                // queued.
                if (notification2 != null && notification2.getId() != notificationIdToIgnore) {
                    notificationIdToIgnore = notification2.getId();
                    pendingNotification = notification2;
                }
            }
        }
    }

    /**
     * Wraps the app bar in the toolbar controller with its default left and right click listeners,
     * and creates the bottom menu whose tab changes go to a MainTabListener.
     */
    private void setupAppBar() {

        AppBarLayout appBarLayout = findViewById(R.id.mainAppBar);
        appBarController = new Toolbar(appBarLayout);
        appBarController.setDefaultLeftClickListener(new MainMenuClickListener(this));
        appBarController.setDefaultRightClickListener(new SearchTiresClickListener(this));
        // The bottom menu is attached to coordinatorLayout, so onCreate must assign that field
        // before calling this method.
        tabNavigator = new BottomMenu(coordinatorLayout, new MainTabListener(this));
    }
    /**
     * Returns true when the back press is consumed. While the overlay is hidden, the current tab's
     * fragment gets the first chance; otherwise any tab but the first switches back to tab 0. When
     * the overlay is visible, or on tab 0 with nothing to go back to, it returns false so the
     * default back behavior runs.
     */
    final boolean handleBackNavigation() {
        if (noInternetLayout.getVisibility() != View.VISIBLE) {
            int index = viewPager.getCurrentItem();
            BaseNavigationFragment current = pagerAdapter.getFragments().get(index);
            if (current.canGoBack()) {
                return true;
            } else if (index != 0) {
                tabNavigator.setSelectedTab(0);
                return true;
            }
        }
        return false;
    }



    /**
     * Called through ActivityHost; shows the no-internet overlay.
     */
    @Override
    public void dismiss() {
        setNoInternetVisible(true);
    }

    @Override
    public Toolbar getToolbar() {
        return appBarController;
    }
    public long getNotificationIdToIgnore() {
        return notificationIdToIgnore;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.logDebug("MainActivity", "onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);
        // Request 1000 returns a search query. Requests 101 to 103 each select tab requestCode -
        // 100, so 101 selects tab 1, 102 selects tab 2 and 103 selects tab 3.
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    String PartNumber = data.getStringExtra("ext_search_query");
                    // A query made only of whitespace is ignored. Otherwise the part-number
                    // results screen is pushed onto the current tab's fragment instead of
                    // switching tabs.
                    if (!TextUtils.isEmpty(PartNumber.trim())) {
                        BaseNavigationFragment CurrentFragment = currentFragment();
                        CurrentFragment.pushFragment(SearchResultTwoFragment.newInstanceByPartNumber(PartNumber));
                    }
                }
                break;
            case 101:
                // The tab is selected when the launched activity reports RESULT_OK, or when the
                // user is logged in even though the result was not OK.
                if(resultCode==RESULT_OK || AuthUtils.isLoggedIn()) {
                    tabNavigator.setSelectedTab(requestCode - 100);
                }
                break;

            case 102:
                if(resultCode==RESULT_OK || AuthUtils.isLoggedIn()) {
                    tabNavigator.setSelectedTab(requestCode - 100);
                }
                break;

            case 103:
                if(resultCode==RESULT_OK || AuthUtils.isLoggedIn()) {
                    tabNavigator.setSelectedTab(requestCode - 100);
                }
                 break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!handleBackNavigation()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the retry text has a case. Clicks on the overlay itself match no case and do
        // nothing, but registering the listener makes the overlay consume its own touches.
        switch (view.getId()) {
            case R.id.noInternet_tryAgain_TV:
                // Hides the overlay only when the network is connected again; otherwise it stays
                // visible.
                setNoInternetVisible(!NetworkUtils.isNetworkConnected());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main);
        coordinatorLayout = findViewById(R.id.mainCoordinatorLayout);
        setupAppBar();
        mainLayout = findViewById(R.id.main_FL);
        noInternetLayout = findViewById(R.id.noInternet_FL);
        noInternetTryAgain = findViewById(R.id.noInternet_tryAgain_TV);
        noInternetLayout.setOnClickListener(this);
        noInternetTryAgain.setOnClickListener(this);
        viewPager = findViewById(R.id.main_DVP);
        pagerAdapter = new MainHomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so tab fragments are not
        // torn down when the user moves between tabs.
        viewPager.setOffscreenPageLimit(5);
        // When the app starts offline, the overlay appears at once and is hidden later only
        // through the retry click.
        if (!NetworkUtils.isNetworkConnected()) {
            setNoInternetVisible(true);
        } 
        // retrieve notification saved
        readNotificationIntent();
        
        // Runs after any launch notification has been read into pendingNotification, and clears
        // every notification the app has posted.
        AppUtils.cancelAllNotifications(App.getAppContext());
    }

    
    @Override
    protected void onNewIntent(Intent intent) {
        AppUtils.logDebug("MainActivity", "onNewIntent ");
        super.onNewIntent(intent);
        // Unlike readNotificationIntent, this neither compares the id with notificationIdToIgnore
        // nor updates it, and getIntent keeps returning the original intent. The new notification
        // waits for onPostResume.
        if (intent.hasExtra(EXT_PARAM_ONE)) {
            pendingNotification = intent.getParcelableExtra(EXT_PARAM_ONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only after a restore: the pager may come back on a page other than the bottom menu's
        // selected tab, so the menu is moved to match the pager.
        if (savedInstanceState != null) {
            int index = viewPager.getCurrentItem();
            if (index != tabNavigator.getSelectedTab()) {
                tabNavigator.setSelectedTab(index);
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs after the fragments have resumed. Attempt 0 allows one delayed retry if the first
        // tab's fragment is not active yet.
        handleNotification(0);
    }

    private void onResumeHook() {
        
    }

    @Override
    protected void onResume() {
        super.onResume();

        onResumeHook();
    }

    /**
     * true shows the overlay; false removes it from the layout with GONE.
     */
    private void setNoInternetVisible(boolean isShowingNoConnection) {
        if (isShowingNoConnection) {
            noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Handles pendingNotification in one or two attempts. If the scope is GLOBAL and fragment 0 is
     * active, the notification is offered to that fragment and the bottom menu is synced to the
     * pager; if the fragment accepted it while another page is showing, tab 0 is selected. If
     * fragment 0 is not active on attempt 0, a MainTabSelectRunnable with attempt 1 is posted
     * after 500 ms and the notification is kept. In every other case, including a non-GLOBAL scope
     * or a second failed attempt, the notification is dropped and all app notifications are
     * cancelled.
     */
    final void handleNotification(int attempt) {
        if (pendingNotification != null) {
            // getScope() must not be null here; equalsIgnoreCase lets "global" in any letter case
            // match.
            if (pendingNotification.getScope().equalsIgnoreCase("GLOBAL")) {
                if (pagerAdapter.getFragments() != null && pagerAdapter.getFragments().get(0).isActive()) {
                    // dispatch to fragment
                    boolean dispatched = pagerAdapter.getFragments().get(0).onFilterSelected(pendingNotification);
                    int currentIndex = viewPager.getCurrentItem();
                    if (currentIndex != tabNavigator.getSelectedTab()) {
                        tabNavigator.setSelectedTab(currentIndex);
                    }
                    // Example: the pager is on page 2 and the fragment returns true, so tab 0 is
                    // selected. If the fragment returns false, the user stays on page 2.
                    if (dispatched && viewPager.getCurrentItem() != 0) {
                        tabNavigator.setSelectedTab(0);
                    }
                } else {
                    if (attempt == 0) {
                        AppUtils.logDebug("MainActivity", "handleNotification no fragment added.");
                        // try again after 500ms
                        new Handler().postDelayed(new MainTabSelectRunnable(this, attempt + 1), 500);
                        return;
                    }
                }
            }
            pendingNotification = null;
            AppUtils.cancelAllNotifications(App.getAppContext());
        }
    }

    /**
     * Used by the state saver to put back the saved id.
     */
    public void setNotificationIdToIgnore(long notificationIdToIgnore) {
        this.notificationIdToIgnore = notificationIdToIgnore;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Extra key shared by startWithNotification, readNotificationIntent and onNewIntent.
     */
    private static final String EXT_PARAM_ONE = "ext_prm_one";

    /**
     * Starts this activity in a new task and attaches the notification only when it is not null.
     * The caller is finished afterwards if shouldFinish is true.
     */
    public static void startWithNotification(Activity activity, boolean shouldFinish, Notification2 notification) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (notification != null) {
            intent.putExtra(EXT_PARAM_ONE, notification);
        }
        activity.startActivity(intent);
        if (shouldFinish) {
            activity.finish();
        }
    }
    /**
     Starts the activity and clears all previous activities in the activity stack of the current task
     @param leaveActivity if true, finishes the caller activity
     **/
    public static void startClearTop(Activity activity, boolean leaveActivity) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // clears all previous activities
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mainIntent);
        if (leaveActivity) {
            activity.finish();
        }
    }
    /**
     * Same as startWithNotification with no notification, so no pending notification is queued.
     */
    public static void start(Activity activity, boolean leaveActivity) {
        startWithNotification(activity,leaveActivity, null);
    }

    // starts the default activity and clears all previous activities
    public static void startDefault(Activity activity) {
        startClearTop(activity, true);
    }
}
