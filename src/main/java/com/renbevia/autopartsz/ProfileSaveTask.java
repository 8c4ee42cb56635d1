/*
 * Completes social sign-in on the UI thread by dismissing progress and storing the session and
 * provider details. When the activity's fromSource is 1 it opens MainActivity; otherwise it
 * returns RESULT_OK with the work id to the caller and finishes.
 */
package com.renbevia.autopartsz;

import android.content.Intent;

import com.renbevia.autopartsz.model.UserInfo;
import com.renbevia.autopartsz.util.SessionStore;

class ProfileSaveTask implements Runnable {
	final UserInfo user;
	final String name;
	/**
	 * Receives the provider_id value from ProfileFetchCallback; name receives provider_name.
	 */
	final String token;
	final ProfileFetchCallback owner;

	ProfileSaveTask(ProfileFetchCallback profile, UserInfo userInfo, String str, String str2) {
		this.owner = profile;
		this.user = userInfo;
		this.name = str;
		this.token = str2;
	}

	@Override
	public void run() {
		this.owner.activity.progressHelper.dismiss();
		SessionStore.saveSession(this.user, this.owner.loginData);
		SessionStore.saveProvider(this.name, this.token);
		Intent intent;
		if (this.owner.activity.fromSource == 1) {
			MainActivity.start(this.owner.activity, true);
			return;
		}
		intent = new Intent();
		intent.putExtra("ext_workId", this.owner.activity.workId);
		// -1 is Activity.RESULT_OK, and the caller matches the reply by the ext_workId extra.
		this.owner.activity.setResult(-1, intent);
		this.owner.activity.finish();
	}
}
