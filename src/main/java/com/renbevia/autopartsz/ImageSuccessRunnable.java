/*
 * Runs on the UI thread after an image upload succeeds. It hides the loader, shows any non-empty
 * server message, stores the image URL that the server returned on the user, and refreshes the
 * profile views.
 */
package com.renbevia.autopartsz;

import android.text.TextUtils;

class ImageSuccessRunnable implements Runnable {
    final AccountInfoImageCallback owner;
    final String message;
    final String imageUrl;

    ImageSuccessRunnable(AccountInfoImageCallback accountInfoImageCallback, String str, String str2) {
        owner = accountInfoImageCallback;
        message = str;
        imageUrl = str2;
    }

    public void run() {
        owner.activity.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            owner.activity.showMessageDialog(message);
        }
        // Unlike the other fields, the image comes from the server's user_info, not from what was
        // sent.
        owner.activity.user.setImage(imageUrl);
        owner.activity.refreshProfileViews();
    }
}
