/*
 * Runs on the UI thread after a confirmed image upload: hides the loader, shows the server message
 * only if non-empty, then stores the server's image URL in userInfo and refreshes the views.
 */
package com.renbevia.autopartsz.profile;

import android.text.TextUtils;

class ImageUpdateRunnable implements Runnable {
    final String message;
    final String imageUrl;
    final ImageUpdateCallback parent;

    ImageUpdateRunnable(ImageUpdateCallback parent, String message, String imageUrl) {
        this.parent = parent;
        this.message = message;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        parent.owner.loader.hide();
        if (!TextUtils.isEmpty(message)) {
            parent.owner.showDialog(message);
        }
        parent.owner.userInfo.setImage(imageUrl);
        parent.owner.updateUserViews();
    }
}
