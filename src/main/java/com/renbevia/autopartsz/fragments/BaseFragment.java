/*
 * Shared base for the app's fragments: it keeps the inflated root view, a loading flag that
 * request callbacks clear, and the ActivityHost captured in onCreate. Subclasses call ensureOnline
 * before starting a request, and onDestroyView detaches the root view from its parent so a later
 * onCreateView can return the same view again.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.search.ActivityHost;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.NetworkUtils;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    public boolean loading = false;
    public ActivityHost host;

    /**
     * Only valid once rootView is set; before that the lookup throws a NullPointerException.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public boolean isActive() {
        return isAdded() && !isStateSaved();
    }

    /**
     * True means the caller must not start a request: when offline the host is dismissed, and
     * while a request is still loading a wait toast is shown.
     */
    protected boolean ensureOnline() {
        if (!NetworkUtils.isNetworkConnected()) {
            getActivityHost().dismiss();
            return true;
        } else if (loading) {
            // Loading data for last call is running, a no more call is supported until data load complete.
            AppUtils.showToast(AppUtils.getStringResource(R.string.waitForAnotherCall));
            return true;
        }
        return false;
    }

    protected void detachView() {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    public ActivityHost getActivityHost() {
        return host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host stays null when the activity does not implement ActivityHost, so getActivityHost
        // can return null.
        if (getActivity() instanceof ActivityHost) {
            host = (ActivityHost) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboardForFragment(this);
    }

    public void showDialog(String message) {
        OneButtonDialogFragment.showWithTitleless(getChildFragmentManager(), message);
    }
}
