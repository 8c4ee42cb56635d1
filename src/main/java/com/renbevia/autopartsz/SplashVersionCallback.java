/*
 * Handles the app-config reply that SplashActivity needs before going further. The body is parsed
 * whatever the HTTP status. A body with "success": true is then checked for a forced update, an
 * optional update, or neither, and storage credentials are saved whenever no forced update is
 * required. An auth error clears the stored session and starts the config fetch again. Any other
 * failure, including a network error or any parsing exception, calls activity.showRetry.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.api.AmazonConfig;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.SessionStore;

class SplashVersionCallback implements Callback {
    final SplashActivity activity;

    SplashVersionCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    public void onFailure(Call call, IOException iOException) {
        AppUtils.logError("SplashActivity", iOException);
        activity.showRetry();
    }

    public void onResponse(Call call, Response response) {
        try {
            AppUtils.logDebug("SplashActivity", "onResponse = " + response.toString());
            String string = response.body().string();
            // The body carries credentials, so it is not logged.
            AppUtils.logDebug("SplashActivity", "onResponse received");
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.getBoolean("success")) {
                // Both flags default to false when absent, so an older reply behaves as "no
                // update".
                boolean optBoolean = jSONObject.optBoolean("need_force_update", false);
                boolean optBoolean2 = jSONObject.optBoolean("new_version_available", false);
                AppUtils.logDebug("SplashActivity", "downloadMandatory = " + optBoolean + " | isNewVersionAvailable = " + optBoolean2);
                if (!optBoolean) {
                    // Example: need_force_update false with no "credentials" object makes
                    // getJSONObject throw, so the catch calls showRetry instead of continuing.
                    AmazonConfig.saveCredentials(jSONObject.getJSONObject("credentials"));
                }
                // A forced update takes priority. new_version_available is checked only when no
                // forced update is needed.
                if (optBoolean) {
                    activity.showLoadError();
                } else if (optBoolean2) {
                    activity.showLoadSuccess();
                } else {
                    activity.runOnUiThread(new SplashResumeRunnable(this));
                }
            } else if (AuthUtils.isErrorResponse(jSONObject)) {
                SessionStore.clearSession();
                // The session is cleared first, so the repeated fetch runs without the old
                // session.
                activity.fetchAppConfig();
            } else {
                activity.showRetry();
            }
        } catch (Exception e) {
            AppUtils.logError("SplashActivity", e);
            activity.showRetry();
        }
    }
}
