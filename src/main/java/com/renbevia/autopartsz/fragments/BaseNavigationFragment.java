/*
 * Container page that keeps a stack of child pages in R.id.f_bn_mainFL through its child fragment
 * manager and serves as their PageCallbacks. Navigation goes through replaceFragment, which adds a
 * back-stack entry each time, so canGoBack can undo one step. Visibility from setUserVisibleHint,
 * onResume and onPause is kept in userVisible and forwarded to the top child through notifyVisible
 * and notifyHidden, which also set the flag that isLoading reports to children.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.Notification2;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.NetworkUtils;

import java.util.List;

public abstract class BaseNavigationFragment extends BaseFragment implements PageCallbacks {
    private boolean userVisible;
    private final String tag = "BaseNavigationFragment " + toString();
    private boolean visibleChild;
    private boolean atRoot = true;

    /**
     * Pops at most one entry, synchronously, with AppUtils.debugEnabled on during the pop and set
     * to false after it.
     */
    private void popChildFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        int size = fragmentManager.getBackStackEntryCount();
        if (size > 0) {
            AppUtils.debugEnabled = true;
            fragmentManager.popBackStackImmediate();
            AppUtils.debugEnabled = false;
        }
    }

    @Override
    public void addFragment(Fragment f) {
        // The pop comes before the network check, so when offline the current child is still
        // removed even though nothing replaces it.
        popChildFragments();
        if (!NetworkUtils.isNetworkConnected()) {
            getActivityHost().dismiss();
        } else {

            replaceFragment(f);
        }
    }

    @Override
    public void pushFragment(Fragment f) {
        // Unlike addFragment, nothing is popped, so the new page stacks above the current one.
        if (!NetworkUtils.isNetworkConnected()) {
            getActivityHost().dismiss();
        } else {

            replaceFragment(f);
        }
    }

    @Override
    public void showFragment(Fragment f) {
        // No network check here, unlike addFragment and pushFragment.
        popChildFragments();
        replaceFragment(f);
    }


    @Override
    public void replaceFragment(Fragment f) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.f_bn_mainFL, f);
        // Every replace gets a back-stack entry; commit is asynchronous, so getBackStackEntryCount
        // may not include it yet.
        ft.addToBackStack(null);
        ft.commit();
    }


    public void showFragmentNoStack(Fragment f){
        // Added over the current child with no back-stack entry, so canGoBack cannot remove it;
        // atRoot stays false until onResume recomputes it.
        atRoot = false;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.f_bn_mainFL, f);
        ft.commit();
    }


    protected BaseNavigationChildFragment getTopChildFragment() {
        List<Fragment> activeChildren = getChildFragmentManager().getFragments();
        if (activeChildren != null && activeChildren.size() > 0) {
            // The last fragment in the manager's list is taken as the top page; null when there
            // are none or it is not a BaseNavigationChildFragment.
            Fragment nextFragment = activeChildren.get(activeChildren.size() - 1);
            if (nextFragment instanceof BaseNavigationChildFragment) {
                return (BaseNavigationChildFragment) nextFragment;
            }
        }
        return null;
    }


    protected int getChildFragmentCount() {
        List<Fragment> activeChildren = getChildFragmentManager().getFragments();
        int count = 0;
        if (activeChildren != null) {
            count = activeChildren.size();
        }
        return count;
    }

    public abstract void onViewReady(View rootView, Bundle savedInstanceState);

    public abstract boolean onFilterSelected(Notification2 menuItem);

    public void clearBackStack() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The count is read once, so the loop pops exactly the entries that existed at the call,
        // one synchronous pop each.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            AppUtils.debugEnabled = true;
            fragmentManager.popBackStackImmediate();
            AppUtils.debugEnabled = false;
        }
    }


    protected boolean isRootLevel() {
        return atRoot;
    }

    public void notifyHidden() {
        // The flag is set before the child is told, so a child reading isLoading during onHide or
        // onShow sees the new state.
        visibleChild = false;
        BaseNavigationChildFragment fragment = getTopChildFragment();
        if (fragment != null) {
            fragment.onInvisibleLocal();
        }
    }

    public void notifyVisible() {
        visibleChild = true;
        BaseNavigationChildFragment fragment = getTopChildFragment();
        if (fragment != null) {
            fragment.onVisibleLocal();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call, with no parent; after that the same cached rootView is
        // returned.
        if (rootView == null) {
            View root = inflater.inflate(R.layout.fragment_base_navigation, null, false);
            return root;
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            notifyHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // atRoot is true only when no child fragments exist, so a child added by
        // showFragmentNoStack keeps it false.
        atRoot = getChildFragmentCount() == 0;
        if (userVisible) {
            notifyVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewReady runs only for the first view; a reused rootView skips it.
        if (rootView == null) {
            rootView = view;
            onViewReady(view, savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean isResumed = isResumed();
        userVisible = isVisibleToUser;
        // Only forwarded when resumed; otherwise onResume or onPause acts on the stored
        // userVisible.
        if (isResumed) {
            if (userVisible) {
                notifyVisible();
            } else {
                notifyHidden();
            }
        }
    }

    @Override
    public boolean isLoading() {
        return visibleChild;
    }

    @Override
    public boolean canGoBack() {
        // With entries, one is popped and true tells the caller back is handled; with none, false
        // leaves it to the caller.
        int size = getChildFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            popChildFragments();
            return true;
        }
        return false;
    }
}
