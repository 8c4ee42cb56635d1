/*
 * Forwards to the activity's storage permission check when run; it does nothing else.
 */
package com.renbevia.autopartsz;

class AccountInfoRefreshTask implements Runnable {
	final AccountInfoActivity activity;

	AccountInfoRefreshTask(AccountInfoActivity accountInfoActivity) {
		this.activity = accountInfoActivity;
	}

	@Override
	public void run() {
		this.activity.checkStoragePermission();
	}
}
