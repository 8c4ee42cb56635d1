/*
 * Handles the keyboard action key on the search field. Only the search action with text that is
 * non-empty after trimming finishes SearchByPartsTiresActivity with that query and returns true to
 * consume the event. Any other action, or blank text, returns false so the default handling still
 * runs.
 */
package com.renbevia.autopartsz.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbevia.autopartsz.util.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchByPartsTiresActivity activity;

    SearchEditorActionListener(SearchByPartsTiresActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        AppUtils.logDebug("SearchByPartsTiresActivity", "do Search " + 1);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.logDebug("SearchByPartsTiresActivity", "do Search");
            // Because of trim, input made only of spaces counts as empty and is ignored.
            String query = this.activity.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(query)) {
                this.activity.finishWithQuery(query);
                return true;
            }
        }
        return false;
    }
}
