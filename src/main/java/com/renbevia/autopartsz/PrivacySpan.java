/*
 * Clickable text span on the sign-in screen; a tap opens a website through UiUtils.openWebsite. It
 * keeps ClickableSpan's default link styling but turns off the underline.
 */
package com.renbevia.autopartsz;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevia.autopartsz.util.UiUtils;

class PrivacySpan extends ClickableSpan {
    final SignInActivity activity;

    PrivacySpan(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        UiUtils.openWebsite(activity);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
