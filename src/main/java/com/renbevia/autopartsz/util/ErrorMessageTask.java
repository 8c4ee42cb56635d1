/*
 * Runs on the main thread after AuthUtils finds an error code: it clears the session, then shows
 * the response's "message" text in a dialog, or "" when that text is absent.
 */
package com.renbevia.autopartsz.util;

import com.renbevia.autopartsz.dialog.MessageDialogFragment;

import org.json.JSONObject;

final class ErrorMessageTask implements Runnable {

    final androidx.fragment.app.FragmentManager activity;
    final JSONObject response;

    ErrorMessageTask(androidx.fragment.app.FragmentManager activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        SessionStore.clearSession();
        MessageDialogFragment.show(activity, 0, response.optString("message", ""));
    }
}
