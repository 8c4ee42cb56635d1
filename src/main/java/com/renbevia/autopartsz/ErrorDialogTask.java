/*
 * Dismisses the sign-in progress indicator and then shows the message in a titleless one-button
 * dialog, but only if the message is non-empty and the activity is not finishing.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;

class ErrorDialogTask implements Runnable
{
	final String message;
	final SignInOptionsActivity activity;

	ErrorDialogTask(SignInOptionsActivity signInOptionsActivity,
					String message)
	{
		this.activity = signInOptionsActivity;
		this.message = message;
	}

	@Override
	public void run()
	{
		this.activity.progressHelper.dismiss();
		if(!TextUtils.isEmpty(this.message) && !this.activity.isFinishing()) {
			OneButtonDialogFragment.showWithTitleless(this.activity.getSupportFragmentManager(), this.message);
		}
	}
}
