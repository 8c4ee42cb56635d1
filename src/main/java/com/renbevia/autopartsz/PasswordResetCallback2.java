/*
 * Handles the OkHttp reply to a password reset request and does nothing once the activity is
 * finishing. An IOException shows a connection error, and a non-2xx status shows a response error.
 * A 2xx body is parsed as JSON. A true "success" posts ResetSuccessTask to the UI thread. A false
 * one shows the server's "message", or a default, and posts ResetFailureTask. Parse errors,
 * including a missing "success" key, are logged and shown as a response problem.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class PasswordResetCallback2 implements Callback {
    final PasswordResetActivity activity;
    final String email;

    PasswordResetCallback2(PasswordResetActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppUtils.logError("PasswordResetActivity", e);
        if (!this.activity.isFinishing()) {
            this.activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        AppUtils.logDebug("PasswordResetActivity", response.toString());
        if (!this.activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    // The body can be read only once, so it is kept in jsonString for both logging
                    // and parsing.
                    String jsonString = response.body().string();
                    AppUtils.logDebug("PasswordResetActivity", "jsonString " + jsonString);
                    JSONObject jsonResponse = new JSONObject(jsonString);
                    if (jsonResponse.getBoolean("success")) {
                        this.activity.runOnUiThread(new ResetSuccessTask(this));
                        return;
                    }
                    this.activity.showMessage(jsonResponse.optString("message", AppUtils.getStringResource(R.string.authResponseProblem)));
                    this.activity.runOnUiThread(new ResetFailureTask(this));
                } catch (Exception e) {
                    AppUtils.logError("PasswordResetActivity", e);
                    this.activity.showMessage(AppUtils.getStringResource(R.string.authResponseProblem));
                }
            } else {
                this.activity.showMessage(AppUtils.getStringResource(R.string.authResponseProblem));
            }
        }
    }
}
