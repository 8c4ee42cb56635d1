/*
 * Runs on the UI thread after account info loads: hides the loader and redraws the profile views
 * from the already-updated user.
 */
package com.renbevia.autopartsz;

class AccountInfoUpdateTask implements Runnable {
	final AccountInfoCallback owner;

	AccountInfoUpdateTask(AccountInfoCallback infoCallback) {
		this.owner = infoCallback;
	}

	@Override
	public void run() {
		this.owner.activity.loader.hide();
		this.owner.activity.refreshProfileViews();
	}
}
