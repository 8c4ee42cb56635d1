/*
 * Handles the backend reply when a Google or Facebook sign-in is exchanged for an app token. The
 * body is parsed with Gson into AuthToken, and a non-empty access token is passed on through
 * LoginResultTask on the UI thread. A failed call shows the connection-problem text. Every other
 * outcome shows the failure text for the provider. Nothing is shown once the activity is
 * finishing.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevia.autopartsz.model.AuthToken;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ProviderLoginCallback implements Callback
{
	final String provider;
	final SignInOptionsActivity activity;

	ProviderLoginCallback(SignInOptionsActivity signInOptionsActivity,
						  String str)
	{
		this.activity = signInOptionsActivity;
		this.provider = str;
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
				// Any exception from reading or parsing the body, or from a null result, is caught
				// below and shown as a failed sign-in for the provider.
				AuthToken user = new Gson().fromJson(jsonString, AuthToken.class);
				if(TextUtils.isEmpty(user.getAccessToken())) {
					// An empty token counts as a failed sign-in even though the HTTP status was
					// successful.
					this.activity.showMessage(AppUtils.getStringResource(
							this.provider.equals("google")?
									R.string.signInFailureGoogle :
									R.string.signInFailureFacebook));
				}
				else {
					this.activity.runOnUiThread(new LoginResultTask(this, user));
				}
			}
			catch(Exception ex) {
				// Any provider value other than google selects the Facebook failure text, here and
				// in the other branches.
				this.activity.showMessage(AppUtils.getStringResource(
						this.provider.equals("google")?
								R.string.signInFailureGoogle :
								R.string.signInFailureFacebook));
			}
		}
		else {
			this.activity.showMessage(AppUtils.getStringResource(
					this.provider.equals("google")?
							R.string.signInFailureGoogle :
							R.string.signInFailureFacebook));
		}
	}
}
