/*
 * Runs on the UI thread after the sign-in response succeeds, and passes the kept email and
 * password with the parsed AuthToken to SignInActivity.sendRequest.
 */
package com.renbevia.autopartsz;

import com.renbevia.autopartsz.model.AuthToken;

class SignInSuccessRunnable implements Runnable {
    final AuthToken session;
    final SignInCallback callback;
    SignInSuccessRunnable(SignInCallback callback, AuthToken authToken) {
        this.callback = callback;
        this.session = authToken;
    }

    @Override
    public void run() {
        callback.activity.sendRequest(callback.email, callback.password, session);
    }
}
