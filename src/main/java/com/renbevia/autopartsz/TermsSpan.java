package com.renbevia.autopartsz;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevia.autopartsz.util.UiUtils;

/**
 * Clickable text span on the sign-in screen; a tap opens a page through UiUtils.openDefaultUrl. It
 * keeps ClickableSpan's default link styling but turns off the underline.
 */
class TermsSpan extends ClickableSpan {
    final SignInActivity activity;
    TermsSpan(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        UiUtils.openDefaultUrl(activity);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
