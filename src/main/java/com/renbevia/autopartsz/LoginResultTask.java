/*
 * Posted to the UI thread once the backend returns a non-empty access token; hands the provider
 * name and the token to the activity's sendRequest.
 */
package com.renbevia.autopartsz;

import com.renbevia.autopartsz.model.AuthToken;

class LoginResultTask implements Runnable {
	final AuthToken user;
	final ProviderLoginCallback owner;

	LoginResultTask(ProviderLoginCallback login, AuthToken tokenUser) {
		this.owner = login;
		this.user = tokenUser;
	}

	@Override
	public void run() {
		ProviderLoginCallback login = this.owner;
		login.activity.sendRequest(login.provider, user);
	}
}
