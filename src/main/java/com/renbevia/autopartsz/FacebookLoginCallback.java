/*
 * Receives the Facebook SDK login outcome for SignInOptionsActivity. A cancel dismisses progress
 * on the UI thread, and an error shows the Facebook failure text. A success starts a Graph "me"
 * request whose reply goes to FacebookProfileCallback together with the login result.
 */
package com.renbevia.autopartsz;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.renbevia.autopartsz.util.AppUtils;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
	final SignInOptionsActivity activity;

	FacebookLoginCallback(SignInOptionsActivity signInOptionsActivity) {
		this.activity = signInOptionsActivity;
	}

	@Override
	public void onCancel() {
		AppUtils.logDebug("SignInOptionsActivity", "fb onCancel");
		this.activity.runOnUiThread(new FacebookCancelTask(this));
	}

	@Override
	public void onError(FacebookException error) {
		// error may be null, so only the log line is guarded; the failure text is shown either
		// way.
		if (error != null) {
			AppUtils.logDebug("SignInOptionsActivity", "fb onError" + error.toString());
		}
		activity.showMessage(AppUtils.getStringResource(R.string.signInFailureFacebook));
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		AppUtils.logDebug("SignInOptionsActivity", "registerCallback " + loginResult.getAccessToken().getToken() + " " + loginResult.getAccessToken().C());
		GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this, loginResult));
		Bundle parameters = new Bundle();
		// The Graph API returns only the fields listed here: id, name, email and gender.
		parameters.putString("fields", "id,name,email,gender");
		request.setParameters(parameters);
		// executeAsync returns at once, and the reply arrives later in FacebookProfileCallback.
		request.executeAsync();
	}
}
