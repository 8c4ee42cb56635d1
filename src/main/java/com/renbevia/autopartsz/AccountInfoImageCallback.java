/*
 * Handles the server's reply to a profile image upload and removes the local image file
 * afterwards. Each callback clears activity.busy and shows UI only while the activity is not
 * finishing. On a 2xx reply with "success": true, the new image URL is read from user_info.image
 * and handed to ImageSuccessRunnable on the UI thread. Both callbacks delete the file at the very
 * end, whatever the outcome.
 */
package com.renbevia.autopartsz;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.FileHelper;

class AccountInfoImageCallback implements Callback {
    final AccountInfoActivity activity;
    /**
     * The local file that was uploaded. Both callbacks delete it once the reply, or the failure,
     * has been handled.
     */
    final File file;

    AccountInfoImageCallback(AccountInfoActivity accountInfoActivity, File file2) {
        activity = accountInfoActivity;
        file = file2;
    }

    public void onFailure(Call call, IOException iOException) {
        activity.busy = false;
        AppUtils.logError("AccountInfoActivity", iOException);
        if (!activity.isFinishing()) {
            activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_image));
        }
        // Runs outside the finishing check, so the file is removed even when the screen is
        // closing.
        FileHelper.deleteFile(file);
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
                    // Example: {"success":true,"user_info":{"image":"x"}} passes "x" on. If
                    // user_info or image is missing, getJSONObject or getString throws before the
                    // runnable is built, so the failure toast is shown instead.
                    if (jSONObject.getBoolean("success")) {
                        activity.runOnUiThread(new ImageSuccessRunnable(this, jSONObject.optString("message", ""), jSONObject.getJSONObject("user_info").getString("image")));
                    } else {
                        activity.showToastOnUi(jSONObject.optString("message"));
                    }
                } catch (Exception e) {
                    AppUtils.logError("AccountInfoActivity", e);
                    activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_image));
                }
            } else {
                activity.showToastOnUi(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_image));
            }
        }
        // No early return comes before this line in onResponse, so every branch, including the
        // catch, reaches the delete.
        FileHelper.deleteFile(file);
    }
}
