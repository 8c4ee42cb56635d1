/*
 * A clickable text span in SignUpActivity that opens the website through UiUtils. It keeps the
 * standard link colour but draws no underline.
 */
package com.renbevia.autopartsz;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevia.autopartsz.util.UiUtils;

class WebsiteLinkSpan extends ClickableSpan {
    final SignUpActivity activity;

    WebsiteLinkSpan(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    public void onClick(View view) {
        UiUtils.openWebsite(activity);
    }

    public void updateDrawState(TextPaint textPaint) {
        // The super call sets the usual link colour and underline. Only the underline is turned
        // off after that.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
