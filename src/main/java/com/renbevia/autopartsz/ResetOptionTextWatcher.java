package com.renbevia.autopartsz;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown on the resetOptionField field as soon as it is edited.
 */
class ResetOptionTextWatcher implements TextWatcher {
    final PasswordResetActivity owner;

    ResetOptionTextWatcher(PasswordResetActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.resetOptionField.setError(null);
    }
}
