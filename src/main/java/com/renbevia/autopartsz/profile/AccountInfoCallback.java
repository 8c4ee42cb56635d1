/*
 * Handles the OkHttp reply to an account-info request for AccountInfoFragment. On a successful
 * reply whose success is true, it copies the user_info fields into the fragment's userInfo on the
 * network callback thread. It then posts ReloadAccountRunnable to the host activity's UI thread to
 * hide the loader and redraw the views. A reply whose success is false goes to AuthUtils, and
 * other failures post a message. loading is cleared on every outcome, and nothing else happens
 * once the fragment is no longer active.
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

class AccountInfoCallback implements Callback {
    /**
     * Fragment whose loading flag, userInfo, host and loader this callback reads and writes.
     */
    final AccountInfoFragment owner;

    AccountInfoCallback(AccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.loading = false;
        AppUtils.logError("AccountInfoActivity", e);
        if (owner.isActive()) {
            // Passes null rather than a failure text, unlike the update callbacks.
            owner.postMessage(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        owner.loading = false;
        AppUtils.logDebug("AccountInfoActivity", response.toString());
        if (owner.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // Runs on OkHttp's background thread, so views are not touched until the
                    // runOnUiThread call below.
                    String jsonString = response.body().string();
                    AppUtils.logDebug("AccountInfoActivity", "jsonString " + jsonString);
                    JSONObject object = new JSONObject(jsonString);
                    if (object.getBoolean("success")) {
                        JSONObject j = object.getJSONObject("user_info");
                        // id, name and email use getString, so a missing key throws into the catch
                        // below; fields already set on userInfo stay set.
                        owner.userInfo.setId(j.getString("id"));
                        owner.userInfo.setName(j.getString("name"));
                        owner.userInfo.setEmail(j.getString("email"));
                        String image = j.optString("image", "");
                        // The literal text null in any letter case, e.g. NULL, counts as no image
                        // and becomes the empty string.
                        if (!TextUtils.isEmpty(image) && image.equalsIgnoreCase("null")) {
                            image = "";
                        }
                        // Relative image paths are resolved against the API base URL
                        if (!TextUtils.isEmpty(image) && !image.startsWith("http")) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(ApiUrls.authBaseUrl());
                            if (image.startsWith("/")) {
                                // replaceFirst removes only the leading slash: /img/a.png is
                                // appended as img/a.png, while //a.png still keeps one slash.
                                image = image.replaceFirst("/", "");
                            }
                            stringBuilder.append(image);
                            image = stringBuilder.toString();
                        }
                        AppUtils.logDebug("AccountInfoActivity", "image " + image);
                        owner.userInfo.setImage(image);
                        owner.userInfo.setGender(j.optString("gender", ""));
                        owner.userInfo.setBirthday(j.optString("birthday", ""));
                        owner.host.getHostActivity().runOnUiThread(new ReloadAccountRunnable(this));
                    } else {
                        AuthUtils.handleErrorResponse(owner.getChildFragmentManager(), object);
                    }
                } catch (Exception ex) {
                    AppUtils.logError("AccountInfoActivity", ex);
                    owner.postMessage(null);
                }
            } else {
                owner.postMessage(null);
            }
        }
    }
}
