/*
 * Handles the server's reply to a sign-up request. Failures and refusals go to activity.showError.
 * Success posts SignUpSuccessRunnable to the UI thread. Nothing is shown once the activity is
 * finishing. Unlike the account-info callbacks, no busy flag is touched here.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class SignUpCallback implements Callback {
    final SignUpActivity activity;

    SignUpCallback(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    public void onFailure(Call call, IOException iOException) {
        AppUtils.logError("SignUpActivity", iOException);
        if (!activity.isFinishing()) {
            activity.showError(AppUtils.getStringResource(R.string.authConnectionProblem));
        }
    }

    public void onResponse(Call call, Response response) {
        AppUtils.logDebug("SignUpActivity", response.toString());
        if (!activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    String string = response.body().string();
                    AppUtils.logDebug("SignUpActivity", "jsonString " + string);
                    JSONObject jSONObject = new JSONObject(string);
                    // Read before the success check, so a success reply without "message" still
                    // shows the built-in sign-up success text.
                    String optString = jSONObject.optString("message", AppUtils.getStringResource(R.string.signUpSuccessMsg));
                    if (jSONObject.getBoolean("success")) {
                        // Example: {"success":true} shows the default success text, and
                        // {"success":true,"message":"Done"} shows "Done".
                        activity.runOnUiThread(new SignUpSuccessRunnable(this, optString));
                        return;
                    }
                    // A refusal shows the server's message, or the connection-problem text when
                    // the server sent none.
                    activity.showError(jSONObject.optString("message", AppUtils.getStringResource(R.string.authConnectionProblem)));
                } catch (Exception e) {
                    AppUtils.logError("SignUpActivity", e);
                    activity.showError(AppUtils.getStringResource(R.string.authConnectionProblem));
                }
            } else {
                activity.showError(AppUtils.getStringResource(R.string.authConnectionProblem));
            }
        }
    }
}
