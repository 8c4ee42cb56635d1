/*
 * Handles the server's reply to a birthday update made from AccountInfoActivity. Both callbacks
 * first clear activity.busy and then touch the screen only while the activity is not finishing. A
 * reply counts as success only when the HTTP status is 2xx and the JSON body has "success": true.
 * In that case BirthdaySuccessRunnable runs on the UI thread and stores the requested birthday on
 * the user. Every other outcome ends in a toast.
 */
package com.renbevia.autopartsz;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;

class AccountInfoBirthdayCallback implements Callback {
    final AccountInfoActivity activity;
    /**
     * The birthday value that was sent. BirthdaySuccessRunnable reads it through this callback and
     * writes it to the user once the server accepts it.
     */
    final String message;

    AccountInfoBirthdayCallback(AccountInfoActivity accountInfoActivity, String str) {
        activity = accountInfoActivity;
        message = str;
    }

    public void onFailure(Call call, IOException iOException) {
        // Cleared before the finishing check, so the flag is reset on every failure, even when
        // nothing is shown.
        activity.busy = false;
        AppUtils.logError("AccountInfoActivity", iOException);
        if (!activity.isFinishing()) {
            activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_bday));
        }
    }

    public void onResponse(Call call, Response response) {
        activity.busy = false;
        AppUtils.logDebug("AccountInfoActivity", response.toString());
        if (!activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    // The body can be read only once. A missing or non-JSON body, or a "success"
                    // key that is absent or not boolean, throws and ends in the catch below.
                    String string = response.body().string();
                    AppUtils.logDebug("AccountInfoActivity", string + "");
                    JSONObject jSONObject = new JSONObject(string);
                    if (jSONObject.getBoolean("success")) {
                        activity.runOnUiThread(new BirthdaySuccessRunnable(this, jSONObject.optString("message", "")));
                        return;
                    }
                    // The server refused the update. The toast shows its "message", or an empty
                    // string when that key is absent.
                    activity.showToastOnUi(jSONObject.optString("message"));
                } catch (Exception e) {
                    AppUtils.logError("AccountInfoActivity", e);
                    activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_bday));
                }
            } else {
                activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_bday));
            }
        }
    }
}
