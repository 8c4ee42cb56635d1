package com.renbevia.autopartsz;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the error shown on the nameInput field as soon as it is edited.
 */
class NameTextWatcher implements TextWatcher {
    final SignUpActivity owner;

    NameTextWatcher(SignUpActivity owner) {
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
        owner.nameInput.setError(null);
    }
}
