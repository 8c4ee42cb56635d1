// Stand-in for Glide BitmapImageViewTarget (the real library is not served here).
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget {
    public final ImageView view;

    public BitmapImageViewTarget(ImageView view) {
        this.view = view;
    }

    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }

    /** Called by the request once the bitmap is loaded. */
    public final void onResourceReady(Bitmap resource) {
        setResource(resource);
    }
}
