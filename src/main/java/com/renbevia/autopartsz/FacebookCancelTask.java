/*
 * Dismisses the sign-in progress indicator on the UI thread after a cancelled Facebook login.
 */
package com.renbevia.autopartsz;

class FacebookCancelTask implements Runnable {
	final FacebookLoginCallback owner;

	FacebookCancelTask(FacebookLoginCallback facebookLoginCallback) {
		this.owner = facebookLoginCallback;
	}

	@Override
	public void run() {
		owner.activity.progressHelper.dismiss();
	}
}
