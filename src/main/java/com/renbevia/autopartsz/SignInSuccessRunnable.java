package com.renbevia.autopartsz;

import com.renbevia.autopartsz.model.AuthToken;

/**
 * Hands the parsed token back to the activity on the UI thread, together with the credentials the
 * request used.
 */
class SignInSuccessRunnable implements Runnable {
    final AuthToken session;
    final SignInCallback callback;
    SignInSuccessRunnable(SignInCallback callback, AuthToken authToken) {
        this.callback = callback;
        this.session = authToken;
    }

    @Override
    public void run() {
        SignInActivity.completeSignIn(callback.activity, callback.email, callback.password, session);
    }
}
