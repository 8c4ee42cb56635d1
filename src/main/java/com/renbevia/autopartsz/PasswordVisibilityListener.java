/*
 * Switches SignInActivity's password field between plain and masked text as a check control
 * changes. Checked removes the transformation so the characters show; unchecked applies a new
 * PasswordTransformationMethod to mask them again.
 */
package com.renbevia.autopartsz;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{
    final SignInActivity activity;
    PasswordVisibilityListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
            activity.passwordField.setTransformationMethod(null);
        else
            activity.passwordField.setTransformationMethod(new PasswordTransformationMethod());
    }
}
