/*
 * Handles the OkHttp reply to a gender update. The new gender is kept in this callback and written
 * to userInfo only by GenderUpdateRunnable, which runs on the UI thread after a reply whose
 * success is true. Every other path posts either the server's message or the gender failure
 * string, and loading is cleared whatever happens.
 */
package com.renbevia.autopartsz.profile;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class GenderUpdateCallback implements Callback {
    final AccountInfoFragment parent;
    final String gender;

    GenderUpdateCallback(AccountInfoFragment parent, String gender) {
        this.parent = parent;
        this.gender = gender;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Cleared before the isActive check, so it is reset even when the fragment is no longer
        // active.
        parent.loading = false;
        AppUtils.logError("AccountInfoActivity", e);
        if (parent.isActive()) {
            parent.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_gender));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        parent.loading = false;
        AppUtils.logDebug("AccountInfoActivity", response.toString());
        if (parent.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String jsonString = response.body().string();
                    AppUtils.logDebug("AccountInfoActivity", jsonString);
                    JSONObject object = new JSONObject(jsonString);
                    if (object.getBoolean("success")) {
                        String message = object.optString("message", "");
                        parent.host.getHostActivity().runOnUiThread(new GenderUpdateRunnable(this, message));
                    } else {
                        // optString without a default yields the empty string when message is
                        // absent.
                        parent.postMessage(object.optString("message"));
                    }
                } catch (Exception ex) {
                    AppUtils.logError("AccountInfoActivity", ex);
                    // Also reached when success is missing, since getBoolean then throws.
                    parent.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_gender));
                }
            } else {
                parent.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_gender));
            }
        }
    }
}
