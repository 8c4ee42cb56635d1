/*
 * UI-thread step after a name change: hides the loader, shows the given message in a dialog only
 * if it is non-empty, then stores the name held in the owning callback's message field and redraws
 * the profile views.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

class AccountInfoSaveTask implements Runnable {
	final AccountInfoNameCallback owner;
	final String message;

	AccountInfoSaveTask(AccountInfoNameCallback accountInfoNameCallback, String str) {
		this.owner = accountInfoNameCallback;
		this.message = str;
	}

	@Override
	public void run() {
		this.owner.activity.loader.hide();
		if (!TextUtils.isEmpty(this.message)) {
			this.owner.activity.showMessageDialog(this.message);
		}
		this.owner.activity.user.setName(this.owner.message);
		this.owner.activity.refreshProfileViews();
	}
}
