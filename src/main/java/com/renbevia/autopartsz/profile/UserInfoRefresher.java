/*
 * Finishes a profile fetch on the UI thread: it hides the fragment's presenter, saves the filled
 * userProfile to SessionStore, then redraws the profile.
 */
package com.renbevia.autopartsz.profile;

import com.renbevia.autopartsz.util.SessionStore;

class UserInfoRefresher implements Runnable {
    final UserInfoCallback callback;

    UserInfoRefresher(UserInfoCallback userInfoCallback) {
        this.callback = userInfoCallback;
    }

    @Override
    public void run() {
        callback.fragment.presenter.hide();
        SessionStore.saveUser(callback.fragment.userProfile);
        callback.fragment.refreshProfile();
    }
}
