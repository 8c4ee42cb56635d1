/*
 * Clickable span on the sign-in options screen that opens the website through UiUtils when tapped.
 */
package com.renbevia.autopartsz;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevia.autopartsz.util.UiUtils;

class PrivacySpan2 extends ClickableSpan {
	final SignInOptionsActivity activity;

	PrivacySpan2(SignInOptionsActivity signInOptionsActivity) {
		this.activity = signInOptionsActivity;
	}

	@Override
	public void onClick(View view) {
		UiUtils.openWebsite(this.activity);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The base call applies the link color and an underline, and the underline is switched off
		// again here.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
