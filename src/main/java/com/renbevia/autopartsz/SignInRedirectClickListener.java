/*
 * Sends the user from sign-up to the sign-in screen. It passes on SignUpActivity.workId and the
 * flag true.
 */
package com.renbevia.autopartsz;

import android.view.View;

class SignInRedirectClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    SignInRedirectClickListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    public void onClick(View view) {
        SignUpActivity signUpActivity = activity;
        SignInActivity.start(signUpActivity, signUpActivity.workId, true);
    }
}
