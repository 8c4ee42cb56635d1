/*
 * Loads the signed-in user's account details from the server reply and copies the user_info fields
 * into the activity's shared user object. A true success flag leads to a redraw posted to the UI
 * thread. A false flag goes to AuthUtils, which shows the server's error. A network failure, a
 * non-2xx status or a parse error ends in the activity's generic toast. The busy flag is cleared
 * first on both paths so a new request may start, and nothing is shown once the activity is
 * finishing.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class AccountInfoCallback implements Callback{
	final AccountInfoActivity activity;

	AccountInfoCallback(AccountInfoActivity accountInfoActivity) {
		this.activity = accountInfoActivity;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		this.activity.busy = false;
		AppUtils.logError("AccountInfoActivity", e);
		if (!this.activity.isFinishing()) {
			this.activity.showToastOnUi(null);
		}
	}

	@Override
	public void onResponse(Call call, Response response) {
		this.activity.busy = false;
		AppUtils.logDebug("AccountInfoActivity", response.toString());
		if (!this.activity.isFinishing()) {
			if (response.isSuccessful()) {
				try {
					// string() consumes the body, which can be read only once, so the text is kept
					// here for both logging and parsing.
					String jsonString = response.body().string();
					AppUtils.logDebug("AccountInfoActivity", "jsonString " + jsonString);
					JSONObject jsonObject = new JSONObject(jsonString);
					// getBoolean, getJSONObject and getString throw when success, user_info, id,
					// name or email are missing, so such replies land in the catch below and show
					// the toast.
					if (jsonObject.getBoolean("success")) {
						jsonObject = jsonObject.getJSONObject("user_info");
						this.activity.user.setId(jsonObject.getString("id"));
						this.activity.user.setName(jsonObject.getString("name"));
						this.activity.user.setEmail(jsonObject.getString("email"));
						String img = jsonObject.optString("image", "");
						// A literal text null, in any letter case, counts as no image.
						if (!TextUtils.isEmpty(img) && img.equalsIgnoreCase("null")) {
							img = "";
						}
						// Values starting with http are kept as they are; relative paths get one
						// leading slash removed and the auth base URL put in front, e.g.
						// "/img/a.png" becomes authBaseUrl() + "img/a.png".
						if (!TextUtils.isEmpty(img) && !img.startsWith("http")) {
							if (img.startsWith("/")) {
								img = img.replaceFirst("/", "");
							}
							img = ApiUrls.authBaseUrl() + img;
						}
						AppUtils.logDebug("AccountInfoActivity", "image " + img);
						this.activity.user.setImage(img);
						this.activity.user.setGender(jsonObject.optString("gender", ""));
						this.activity.user.setBirthday(jsonObject.optString("birthday", ""));
						// OkHttp delivers this callback on a background thread, so view changes
						// are handed to the UI thread.
						this.activity.runOnUiThread(new AccountInfoUpdateTask(this));
						return;
					}
					AuthUtils.handleErrorResponse(this.activity.getSupportFragmentManager(), jsonObject);
				} catch (Exception ex) {
					AppUtils.logError("AccountInfoActivity", ex);
					this.activity.showToastOnUi(null);
				}
				return;
			}
			this.activity.showToastOnUi(null);
		}
	}
}
