/*
 * Logs the status that Google Play services returns for a sign-out request; no view or state is
 * changed.
 */
package com.renbevia.autopartsz;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.renbevia.autopartsz.util.AppUtils;

class GoogleSignOutCallback implements ResultCallback<Status> {
	final SignInOptionsActivity activity;

	GoogleSignOutCallback(SignInOptionsActivity signInOptionsActivity) {
		this.activity = signInOptionsActivity;
	}

	@Override
	public void onResult(Status status) {
		AppUtils.logDebug("SignInOptionsActivity", "googleSignOut" + status.toString());
	}
}
