/*
 * Shows or masks the sign-up password field as its toggle is checked or unchecked.
 */
package com.renbevia.autopartsz;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SignUpActivity activity;

    PasswordToggleListener(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // A null transformation method displays the typed characters as plain text.
            activity.passwordInput.setTransformationMethod(null);
        } else {
            // A fresh PasswordTransformationMethod masks the characters again.
            activity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        }
    }
}
