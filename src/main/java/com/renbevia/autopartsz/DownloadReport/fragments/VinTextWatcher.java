/*
 * After each edit, asks the owning fragment to refresh its search button state, then shows the
 * clear button while vinInput holds any text and hides it once vinInput is empty.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class VinTextWatcher implements TextWatcher {

    final DownloadReportHomeFragment owner;

    VinTextWatcher(DownloadReportHomeFragment parent) {
        owner = parent;
    }

    /**
     * Nothing is needed before or during a change; only the finished text is acted on.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSearchButtonState();

        // INVISIBLE rather than GONE keeps the clear button's space.
        if (owner.vinInput.getText().toString().length() > 0) {
            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
