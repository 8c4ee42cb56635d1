/*
 * Handles the OkHttp reply to a password change. Unlike the other update callbacks it holds no new
 * value, since nothing is written to userInfo. A reply whose success is true posts
 * PasswordUpdateRunnable to the UI thread; other paths post the server's message or the password
 * failure string. loading is cleared whatever happens.
 */
package com.renbevia.autopartsz.profile;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class PasswordUpdateCallback implements Callback {
    final AccountInfoFragment owner;

    PasswordUpdateCallback(AccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared before the isActive check, so it is reset even when the fragment is no longer
        // active.
        owner.loading = false;
        AppUtils.logError("AccountInfoActivity", e);
        if (owner.isActive()) {
            owner.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_password));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        owner.loading = false;
        AppUtils.logDebug("AccountInfoActivity", response.toString());
        if (owner.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String jsonString = response.body().string();
                    AppUtils.logDebug("AccountInfoActivity", "" + jsonString);
                    JSONObject object = new JSONObject(jsonString);
                    if (object.getBoolean("success")) {
                        String message = object.optString("message", "");
                        owner.host.getHostActivity().runOnUiThread(new PasswordUpdateRunnable(this, message));
                    } else {
                        // optString without a default yields the empty string when message is
                        // absent.
                        owner.postMessage(object.optString("message"));
                    }
                } catch (Exception ex) {
                    AppUtils.logError("AccountInfoActivity", ex);
                    // Also reached when success is missing, since getBoolean then throws.
                    owner.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_password));
                }
            } else {
                owner.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_password));
            }
        }
    }
}
