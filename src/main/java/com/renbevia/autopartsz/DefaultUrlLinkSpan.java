/*
 * A clickable text span in SignUpActivity that opens the default URL through UiUtils. It keeps the
 * standard link colour but draws no underline.
 */
package com.renbevia.autopartsz;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renbevia.autopartsz.util.UiUtils;

class DefaultUrlLinkSpan extends ClickableSpan {
    final SignUpActivity activity;

    DefaultUrlLinkSpan(SignUpActivity signUpActivity) {
        activity = signUpActivity;
    }

    public void onClick(View view) {
        UiUtils.openDefaultUrl(activity);
    }

    public void updateDrawState(TextPaint textPaint) {
        // The super call applies the usual link colour and underline. The underline is then
        // switched off, so only the colour stays.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
