/*
 * Handles the OkHttp reply to a profile image upload. On a reply whose success is true, it reads
 * the new image URL from user_info and posts ImageUpdateRunnable to the UI thread. Other outcomes
 * post the server message or the image failure string. The local imageFile is deleted at the end
 * of both onFailure and onResponse, whether or not the fragment is still active.
 */
package com.renbevia.autopartsz.profile;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.FileHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class ImageUpdateCallback implements Callback {
    final AccountInfoFragment owner;
    final File imageFile;

    ImageUpdateCallback(AccountInfoFragment owner, File imageFile) {
        this.owner = owner;
        this.imageFile = imageFile;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.loading = false;
        AppUtils.logError("AccountInfoActivity", e);
        if (owner.isActive()) {
            owner.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_image));
        }
        FileHelper.deleteFile(imageFile);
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
                        // The URL is used as returned, without the null-text check or base-URL
                        // prefix that AccountInfoCallback applies; a missing user_info or image
                        // throws into the catch.
                        String imageUrl = object.getJSONObject("user_info").getString("image");
                        owner.host.getHostActivity().runOnUiThread(new ImageUpdateRunnable(this, message, imageUrl));
                    } else {
                        owner.postMessage(object.optString("message"));
                    }
                } catch (Exception ex) {
                    AppUtils.logError("AccountInfoActivity", ex);
                    owner.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_image));
                }
            } else {
                owner.postMessage(AppUtils.getStringResource(R.string.accInfoAct_failure_msg_update_image));
            }
        }
        // The posted runnable reads only imageUrl, so the file is not needed once the reply is
        // parsed.
        FileHelper.deleteFile(imageFile);
    }
}
