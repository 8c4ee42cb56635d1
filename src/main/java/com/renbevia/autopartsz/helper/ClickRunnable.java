package com.renbevia.autopartsz.helper;

import android.widget.AutoCompleteTextView;

class ClickRunnable implements Runnable {
    final DropDownHelper owner;
    final AutoCompleteTextView view;

    ClickRunnable(DropDownHelper owner, AutoCompleteTextView autoCompleteTextView) {
        this.owner = owner;
        this.view = autoCompleteTextView;
    }

    @Override
    public void run() {
        // Clearing pendingClick afterwards leaves focusInput with no finished runnable to
        // cancel.
        this.view.performClick();
        this.owner.pendingClick = null;
    }
}
