/*
 * Navigation requests a page can make with a fragment, plus queries for loading state and back
 * navigation.
 */
package com.renbevia.autopartsz.search;

import androidx.fragment.app.Fragment;

public interface PageCallbacks {
    void showFragment(Fragment newFragment);

    void replaceFragment(Fragment newFragment);

    void addFragment(Fragment newFragment);
    void pushFragment(Fragment fragment);
    boolean isLoading();
    boolean canGoBack();
}
