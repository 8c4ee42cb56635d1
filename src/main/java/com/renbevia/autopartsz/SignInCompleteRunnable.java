/*
 * Finishes sign-in on the UI thread. It closes the progress indicator, stores the user info and
 * auth token through SessionStore, then finishes SignInActivity with RESULT_OK and the activity's
 * workId under "ext_workId". The session is saved before the result is set and the activity
 * finishes.
 */
package com.renbevia.autopartsz;

import android.app.Activity;
import android.content.Intent;

import com.renbevia.autopartsz.model.UserInfo;
import com.renbevia.autopartsz.util.SessionStore;

class SignInCompleteRunnable implements Runnable {
    final UserInfo userInfo;
    final UserInfoCallback callback;
    SignInCompleteRunnable(UserInfoCallback callback, UserInfo info) {
        this.callback = callback;
        this.userInfo = info;
    }

    @Override
    public void run() {
        callback.activity.progressHelper.dismiss();
        SessionStore.saveSession(userInfo, callback.session);

        Intent intent = new Intent();
        intent.putExtra("ext_workId", callback.activity.workId);
        callback.activity.setResult(Activity.RESULT_OK, intent);
        callback.activity.finish();
    }
}
