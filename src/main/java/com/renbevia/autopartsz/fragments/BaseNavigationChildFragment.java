package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.animation.Animation;

import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.util.AppUtils;

/**
 * Child page inside a PageCallbacks parent. It merges lifecycle and ViewPager hints into one
 * visible flag that drives onPrepareShow/onShow and onHide.
 */
public abstract class BaseNavigationChildFragment extends BaseFragment {
    /**
     * toString() makes the tag per instance, so log lines from sibling pages can be told apart.
     */
    private final String tag = "BaseNavigationChildFragment " + toString();

    private boolean visible;
    private boolean userVisible;
    private boolean childOfViewPager;

    public PageCallbacks parentHost;

    public abstract void onPrepareShow();

    public abstract void onShow();

    public abstract void onHide();

    public void onInvisibleLocal() {
        AppUtils.logDebug(tag, "onInvisibleLocal");
        visible = false;
        onHide();
    }

    public void onVisibleLocal() {
        AppUtils.logDebug(tag, "onVisibleLocal");
        visible = true;
        onPrepareShow();
        onShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() != null && getParentFragment() instanceof PageCallbacks) {
            parentHost = (PageCallbacks) getParentFragment();
        } else if (getParentFragment() != null) {
            // Fails fast in onCreate, because onResume and setUserVisibleHint rely on parentHost.
            // A page put straight into an activity has no parent, and so no parentHost.
            throw new RuntimeException(tag + " : Parent fragment " + getParentFragment() + " must implement " + PageCallbacks.class.getSimpleName());
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        return animation;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logDebug(tag, "onPause " + visible);
        // Guarded so that pausing a page that was never shown does not call onHide.
        if (visible) {
            onInvisibleLocal();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.logDebug(tag, "onResume " + userVisible + " mIsChildOfViewPager " + childOfViewPager + " parentVisibility " + parentHost);

        // parentHost.isLoading() reports whether the parent is shown. Outside a ViewPager the
        // child shows on every resume; inside one it shows only while it is the user-visible page.
        // Without a parentHost the page is the activity's own and shows on every resume.
        if ((parentHost == null || parentHost.isLoading()) && (!childOfViewPager || userVisible)) {
            onVisibleLocal();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once any hint arrives, the fragment counts as a ViewPager child from then on.
        childOfViewPager = true;
        userVisible = isVisibleToUser;
        boolean isResumed = isResumed();
        AppUtils.logDebug(tag, "setUserVisibleHint " + userVisible + " isResumed " + isResumed);
        // The hint can arrive before onCreate, while parentHost is still null.
        if (parentHost != null && parentHost.isLoading() && isResumed) {
            if (userVisible) {
                onVisibleLocal();
            } else {
                onInvisibleLocal();
            }
        }
    }
}
