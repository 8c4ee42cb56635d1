/*
 * Handles the server's reply to a name update made from AccountInfoActivity. Both callbacks clear
 * activity.busy first, then act only if the activity is not finishing. When the HTTP status is 2xx
 * and the JSON body has "success": true, AccountInfoSaveTask is posted to the UI thread with the
 * server's message. Refusals, unreadable bodies and non-2xx statuses all end in a toast.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class AccountInfoNameCallback implements Callback {
    final AccountInfoActivity activity;
    /**
     * The value given at construction. AccountInfoSaveTask receives this callback, so it can reach
     * the value through it.
     */
    final String message;

    AccountInfoNameCallback(AccountInfoActivity accountInfoActivity, String str) {
        activity = accountInfoActivity;
        message = str;
    }

    public void onFailure(Call call, IOException iOException) {
        // Cleared before the finishing check, so the flag is reset whether or not a toast follows.
        activity.busy = false;
        AppUtils.logError("AccountInfoActivity", iOException);
        if (!activity.isFinishing()) {
            activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_name));
        }
    }

    public void onResponse(Call call, Response response) {
        activity.busy = false;
        AppUtils.logDebug("AccountInfoActivity", response.toString());
        if (!activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    String string = response.body().string();
                    AppUtils.logDebug("AccountInfoActivity", string + "");
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getBoolean("success")) {
                        // The success message defaults to an empty string when the server omits
                        // it. The method returns here so that no toast follows.
                        activity.runOnUiThread(new AccountInfoSaveTask(this, jSONObject.optString("message", "")));
                        return;
                    }
                    // The server said no. The toast text is the server's message, or an empty
                    // string if none was sent.
                    activity.showToastOnUi(jSONObject.optString("message"));
                } catch (Exception e) {
                    AppUtils.logError("AccountInfoActivity", e);
                    activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_name));
                }
            } else {
                activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_name));
            }
        }
    }
}
