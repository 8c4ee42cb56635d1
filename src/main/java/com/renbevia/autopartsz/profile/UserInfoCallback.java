/*
 * Handles the reply to the profile fetch for ProfileInfoFragment on the OkHttp callback thread. A
 * successful reply whose JSON has success true fills the fragment's userProfile from user_info and
 * posts UserInfoRefresher to the UI thread. A reply with success false goes to AuthUtils.
 * Transport failures, non-2xx replies and parse errors end in showMessage(null). Both callbacks
 * clear loading first, and nothing is shown unless the fragment is active.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class UserInfoCallback implements Callback {
    final ProfileInfoFragment fragment;

    UserInfoCallback(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    /**
     * Runs on an OkHttp thread. loading is cleared even when the fragment is no longer active.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        fragment.loading = false;
        AppUtils.logError("ProfileInfoFragment", e);
        if (fragment.isActive()) {
            fragment.showMessage(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        JSONObject jsonObject;
        fragment.loading = false;
        AppUtils.logDebug("ProfileInfoFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    String jsonString = response.body().string();
                    AppUtils.logDebug("ProfileInfoFragment", "jsonString " + jsonString);
                    jsonObject = new JSONObject(jsonString);

                    // id, name and email are required: a missing key throws and falls through to
                    // the generic message below, while image, gender and birthday default to
                    // empty.
                    if (jsonObject.getBoolean("success")) {
                        jsonObject = jsonObject.getJSONObject("user_info");
                        fragment.userProfile.setId(jsonObject.getString("id"));
                        fragment.userProfile.setName(jsonObject.getString("name"));
                        fragment.userProfile.setEmail(jsonObject.getString("email"));

                        String image = jsonObject.optString("image", "");
                        if (!TextUtils.isEmpty(image) && image.equalsIgnoreCase("null")) {
                            image = "";
                        }
                        // Relative image paths become absolute: one leading slash is dropped and
                        // the auth base URL is prepended, e.g. /uploads/a.jpg becomes
                        // authBaseUrl() plus uploads/a.jpg. Values starting with http are kept as
                        // they are.
                        if (!TextUtils.isEmpty(image) && !image.startsWith("http")) {
                            if (image.startsWith("/")) {
                                image = image.replaceFirst("/", "");
                            }
                            image = ApiUrls.authBaseUrl() + image;
                        }
                        AppUtils.logDebug("ProfileInfoFragment", "image " + image);
                        fragment.userProfile.setImage(image);
                        fragment.userProfile.setGender(jsonObject.optString("gender", ""));
                        fragment.userProfile.setBirthday(jsonObject.optString("birthday", ""));
                        // userProfile is filled here on the HTTP thread, and the views are redrawn
                        // only through the runnable on the UI thread.
                        fragment.host.getHostActivity().runOnUiThread(new UserInfoRefresher(this));

                    } else {
                        AuthUtils.handleErrorResponse(fragment.getChildFragmentManager(), jsonObject);
                    }
                    // Returning here keeps both the success path and the error handled by
                    // AuthUtils from also showing the generic message.
                    return;
                } catch (Exception e) {
                    AppUtils.logError("ProfileInfoFragment", e);
                }
            }
            fragment.showMessage(null);
        }
    }
}
