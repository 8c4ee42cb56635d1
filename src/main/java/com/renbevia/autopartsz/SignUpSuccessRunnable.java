/*
 * Runs on the UI thread after sign-up succeeds. It dismisses the loader and shows the message.
 * SignUpCallback always supplies a default, so the message is not empty-checked here.
 */
package com.renbevia.autopartsz;

class SignUpSuccessRunnable implements Runnable {
    final SignUpCallback owner;
    final String message;

    SignUpSuccessRunnable(SignUpCallback signUpCallback, String str) {
        owner = signUpCallback;
        message = str;
    }

    public void run() {
        owner.activity.loader.dismiss();
        owner.activity.showMessageDialog(message);
    }
}
