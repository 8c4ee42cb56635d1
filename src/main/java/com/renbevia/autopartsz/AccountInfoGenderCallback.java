/*
 * Handles the server's reply to a gender update made from AccountInfoActivity. It follows the same
 * sequence as the other account-info callbacks: clear activity.busy, skip all UI work if the
 * activity is finishing, and then parse the JSON body. Only a 2xx status together with "success":
 * true leads to GenderSuccessRunnable, which runs on the UI thread. Any other outcome shows a
 * toast.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class AccountInfoGenderCallback implements Callback {
    final AccountInfoActivity activity;
    /**
     * The gender value that was sent. GenderSuccessRunnable reaches it through this instance and
     * stores it on the user only after success.
     */
    final String message;

    AccountInfoGenderCallback(AccountInfoActivity accountInfoActivity, String str) {
        activity = accountInfoActivity;
        message = str;
    }

    public void onFailure(Call call, IOException iOException) {
        // Reset before anything else, so a failed call never leaves the flag set.
        activity.busy = false;
        AppUtils.logError("AccountInfoActivity", iOException);
        if (!activity.isFinishing()) {
            activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_gender));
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
                    // getBoolean throws when "success" is missing or not boolean. The catch then
                    // shows the generic gender-failure toast instead of the server text.
                    if (jSONObject.getBoolean("success")) {
                        activity.runOnUiThread(new GenderSuccessRunnable(this, jSONObject.optString("message", "")));
                        return;
                    }
                    // Reached only when "success" is false. optString without a default yields an
                    // empty string if the server sent no message.
                    activity.showToastOnUi(jSONObject.optString("message"));
                } catch (Exception e) {
                    AppUtils.logError("AccountInfoActivity", e);
                    activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_gender));
                }
            } else {
                activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_gender));
            }
        }
    }
}
