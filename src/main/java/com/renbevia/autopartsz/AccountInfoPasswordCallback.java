/*
 * Handles the server's reply to a password change made from AccountInfoActivity. Both callbacks
 * clear activity.busy and show UI only while the activity is not finishing. A 2xx status with
 * "success": true posts PasswordSuccessRunnable to the UI thread. That runnable only hides the
 * loader and shows the message, because no value is stored for a password change. All other
 * outcomes show a password-failure toast.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class AccountInfoPasswordCallback implements Callback {
    final AccountInfoActivity activity;

    AccountInfoPasswordCallback(AccountInfoActivity accountInfoActivity) {
        activity = accountInfoActivity;
    }

    public void onFailure(Call call, IOException iOException) {
        // Cleared first, so a failed request does not leave the screen marked as busy.
        activity.busy = false;
        AppUtils.logError("AccountInfoActivity", iOException);
        if (!activity.isFinishing()) {
            activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_password));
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
                    // Getting here needs a parseable JSON body whose "success" is true. Any
                    // parsing or type error jumps to the catch and its generic toast.
                    if (jSONObject.getBoolean("success")) {
                        activity.runOnUiThread(new PasswordSuccessRunnable(this, jSONObject.optString("message", "")));
                        return;
                    }
                    // Reached when "success" is false. The server text is shown, or an empty
                    // string if it sent none.
                    activity.showToastOnUi(jSONObject.optString("message"));
                } catch (Exception e) {
                    AppUtils.logError("AccountInfoActivity", e);
                    activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_password));
                }
            } else {
                activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_password));
            }
        }
    }
}
