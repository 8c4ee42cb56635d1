/*
 * Handles the OkHttp response of a sign-in request for SignInActivity, keeping the email and
 * password for the next step. A 2xx JSON body whose success flag is true or absent is also parsed
 * with Gson into an AuthToken, and SignInSuccessRunnable passes it on the UI thread to the
 * follow-up request. Other outcomes show either a connection message or a wrong-credentials
 * message. Nothing is shown once the activity is finishing.
 */
package com.renbevia.autopartsz;

import com.google.gson.Gson;
import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class SignInCallback implements Callback {
    final SignInActivity activity;
    final String email;
    final String password;
    SignInCallback(SignInActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppUtils.logError("SignInActivity", e);
        if (!activity.isFinishing()) {
            activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        AppUtils.logDebug("SignInActivity", response.toString());
        if (!activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    String jsonData = response.body().string();
                    JSONObject Jobject = new JSONObject(jsonData);
                    // optBoolean defaults to true, so a body with no "success" field counts as
                    // success and is parsed straight into AuthToken.
                    if (Jobject.optBoolean("success", true)) {
                        AuthToken session = new Gson().fromJson(jsonData, AuthToken.class);
                        activity.runOnUiThread(new SignInSuccessRunnable(this, session));
                    } else {
                        // An explicit false shows the server's message, or the wrong-credentials
                        // text when the server sends none.
                        activity.showMessage(Jobject.optString("message", AppUtils.getStringResource(R.string.signInFailureWrongCredential)));
                    }
                } catch (Exception e) {
                    AppUtils.logError("SignInActivity", e);
                    // Parse failures, including a body that is not JSON, are reported as a
                    // connection problem rather than as wrong credentials.
                    activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
                }
            } else {
                activity.showMessage(AppUtils.getStringResource(R.string.signInFailureWrongCredential));
            }
        }
    }
}
