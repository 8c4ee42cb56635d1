package com.renbevia.autopartsz.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown on the oldPassword field as soon as it is edited.
 */
class OldPasswordWatcher implements TextWatcher {
    final ChangePasswordDialogFragment owner;

    OldPasswordWatcher(ChangePasswordDialogFragment owner) {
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
        owner.oldPassword.setError(null);
    }
}
