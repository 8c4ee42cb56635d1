package com.renbevia.autopartsz;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears the error shown on a password field (sign-in or sign-up) as soon as it is edited.
 */
class PasswordTextWatcher implements TextWatcher {
    final EditText field;

    PasswordTextWatcher(SignInActivity owner) {
        this.field = owner.passwordField;
    }

    PasswordTextWatcher(SignUpActivity owner) {
        this.field = owner.passwordInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        field.setError(null);
    }
}
