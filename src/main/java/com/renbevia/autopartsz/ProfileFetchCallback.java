/*
 * Handles the reply to the profile request made after a provider token is obtained. It parses
 * user_info into a new UserInfo and makes the image path absolute. It then posts ProfileSaveTask
 * to the UI thread with the user, provider_name and provider_id. A network failure or parse error
 * shows the connection-problem text, and a non-2xx status shows a failure text picked by the
 * provider string. Nothing is shown once the activity is finishing.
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

class ProfileFetchCallback implements Callback
{
	final String provider;
	final AuthToken loginData;
	final SignInOptionsActivity activity;

	ProfileFetchCallback(SignInOptionsActivity signInOptionsActivity,
						 AuthToken loginData, String provider)
	{
		this.activity = signInOptionsActivity;
		this.loginData = loginData;
		this.provider = provider;
	}

	@Override
	public void onFailure(Call call, IOException e)
	{
		AppUtils.logError("SignInOptionsActivity", e);
		if(!this.activity.isFinishing()) {
			this.activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
		}
	}

	@Override
	public void onResponse(Call call, Response response)
	{
		AppUtils.logDebug("SignInOptionsActivity", response.toString());
		if(this.activity.isFinishing()) {
			return;
		}
		if(response.isSuccessful()) {
			try {
				String jsonString = response.body().string();
				AppUtils.logDebug("SignInOptionsActivity", "jsonString "+jsonString);
				JSONObject jsonObject = new JSONObject(jsonString);
				// getJSONObject and getString throw when user_info, id, name or email are missing,
				// so such replies end in the catch below; the optional fields fall back to empty
				// strings.
				jsonObject = jsonObject.getJSONObject("user_info");
				UserInfo user = new UserInfo();
				user.setId(jsonObject.getString("id"));
				user.setName(jsonObject.getString("name"));
				user.setEmail(jsonObject.getString("email"));
				String img = jsonObject.optString("image", "");
				String name = jsonObject.optString("provider_name", "");
				String id = jsonObject.optString("provider_id", "");
				// A literal text null, in any letter case, counts as no image.
				if(!TextUtils.isEmpty(img) && img.equalsIgnoreCase("null")) {
					img = "";
				}
				// Absolute http URLs are kept as they are; for a relative path one leading slash
				// is dropped before the base is prefixed, e.g. "/u/p.jpg" becomes authBaseUrl() +
				// "u/p.jpg".
				if(!TextUtils.isEmpty(img) && !img.startsWith("http")) {
					if(img.startsWith("/")) {
						img = img.replaceFirst("/", "");
					}
					img = ApiUrls.authBaseUrl()+img;
				}
				AppUtils.logDebug("SignInOptionsActivity", "image "+ img);
				user.setImage(img);
				user.setGender(jsonObject.optString("gender", ""));
				user.setBirthday(jsonObject.optString("birthday", ""));

				// Saving the session and navigating both touch the activity, so they run on the UI
				// thread; the provider name and id go along for SessionStore.
				this.activity.runOnUiThread(new ProfileSaveTask(this, user, name, id));
			}
			catch(Exception ex) {
				AppUtils.logError("SignInOptionsActivity", ex);
				this.activity.showMessage(AppUtils.getStringResource(R.string.authConnectionProblem));
			}
		}
		else {
			// Any provider value other than google selects the Facebook failure text.
			this.activity.showMessage(AppUtils.getStringResource(
					this.provider.equals("google")?
							R.string.signInFailureGoogle :
							R.string.signInFailureFacebook));
		}
	}
}
