/*
 * Handles the OkHttp response of a password-change request for PasswordResetActivity. A network
 * failure shows a connection problem, and a non-2xx status shows a response problem. A 2xx body is
 * parsed as JSON, and its success flag chooses between posting ShowMessageRunnable with a success
 * dialog and showing the failure message before refocusing the new-password field. Nothing is
 * shown once the activity is finishing.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class PasswordResetCallback implements Callback {

    final PasswordResetActivity activity;
    PasswordResetCallback(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppUtils.logError("PasswordResetActivity", e);
        if (!activity.isFinishing()) {
            activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
        }
    }

    /**
     * OkHttp calls this on a background thread, so dialog and focus work go through runOnUiThread,
     * while showMessage is called directly from this thread.
     */
    @Override
    public void onResponse(Call call, Response response) {
        AppUtils.logDebug("PasswordResetActivity", response.toString());
        if (!activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    String jsonData = response.body().string();
                    AppUtils.logDebug("PasswordResetActivity", "jsonString " + jsonData);
                    JSONObject Jobject = new JSONObject(jsonData);
                    // getBoolean throws when "success" is missing or not a boolean; that lands in
                    // the catch, which shows a response problem.
                    if (Jobject.getBoolean("success")) {
                        // When the server sends no message, the local success string is used.
                        String message = Jobject.optString("message", AppUtils.getStringResource(R.string.passwordChangedSuccess));
                        activity.runOnUiThread(new ShowMessageRunnable(this, message));
                    } else {
                        activity.showMessage(Jobject.optString("message", AppUtils.getStringResource(R.string.authResponseProblem)));
                        activity.runOnUiThread(new NavigateToSignInRunnable(this));
                    }
                } catch (Exception e) {
                    AppUtils.logError("PasswordResetActivity", e);
                    activity.showMessage(AppUtils.getStringResource(R.string.authResponseProblem));
                }
            } else {
                activity.showMessage(AppUtils.getStringResource(R.string.authResponseProblem));
            }
        }
    }
}
