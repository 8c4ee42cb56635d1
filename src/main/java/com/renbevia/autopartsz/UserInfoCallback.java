/*
 * Handles the OkHttp response of the user-info request made with the AuthToken from sign-in. A 2xx
 * JSON body with success true must hold a user_info object with required id, name and email and
 * optional image, gender and birthday. The built UserInfo goes, with the token, to
 * SignInCompleteRunnable on the UI thread. Failures show a connection message, except a non-2xx
 * status, which shows the wrong-credentials message. Nothing is shown once the activity is
 * finishing.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.model.UserInfo;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class UserInfoCallback implements Callback {
    final SignInActivity activity;
    final AuthToken session;
    UserInfoCallback(SignInActivity activity, AuthToken session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppUtils.logError("SignInActivity", e);
        if (!activity.isFinishing()) {
            activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        AppUtils.logDebug("SignInActivity", response.toString());
        if (!activity.isFinishing()) {
            if (response.isSuccessful()) {
                try {
                    String jsonData = response.body().string();
                    AppUtils.logDebug("SignInActivity", "jsonString " + jsonData);
                    JSONObject Jobject = new JSONObject(jsonData);
                    // getBoolean, getJSONObject and getString throw on missing keys, so a body
                    // without success, user_info, id, name or email ends in the catch.
                    if (Jobject.getBoolean("success")) {
                        JSONObject userObj = Jobject.getJSONObject("user_info");
                        UserInfo userInfo = new UserInfo();
                        userInfo.setId(userObj.getString("id"));
                        userInfo.setName(userObj.getString("name"));
                        userInfo.setEmail(userObj.getString("email"));
                        String imageUrl = userObj.optString("image", "");
                        // A literal "null" string, in any letter case, is treated as no image.
                        if (!TextUtils.isEmpty(imageUrl) && imageUrl.equalsIgnoreCase("null")) {
                            imageUrl = "";
                        }
                        // A relative path is joined to the auth base URL after one leading slash
                        // is dropped. For example, "/img/a.png" becomes the base URL plus
                        // "img/a.png", while a value starting with "http" stays as it is.
                        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
                            imageUrl = ApiUrls.authBaseUrl() + (imageUrl.startsWith("/") ? imageUrl.replaceFirst("/", "") : imageUrl);
                        }
                        AppUtils.logDebug("SignInActivity", "image " + imageUrl);
                        userInfo.setImage(imageUrl);
                        userInfo.setGender(userObj.optString("gender", ""));
                        userInfo.setBirthday(userObj.optString("birthday", ""));

                        activity.runOnUiThread(new SignInCompleteRunnable(this, userInfo));
                    } else {
                        // success false shows the connection message, not the server's message.
                        activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
                    }
                } catch (Exception e) {
                    AppUtils.logError("SignInActivity", e);
                    activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
                }
            } else {
                activity.showMessage(AppUtils.getStringResource(R.string.signInFailureWrongCredential));
            }
        }
    }
}
