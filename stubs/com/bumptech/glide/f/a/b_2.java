// Stand-in for Glide BitmapImageViewTarget (obfuscated b_2) (the real library is not served here).
package com.bumptech.glide.f.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b_2 {
    public final ImageView view;

    public b_2(ImageView view) {
        this.view = view;
    }

    /** setResource */
    protected void a(Bitmap resource) {
        view.setImageBitmap(resource);
    }

    /** Called by the request once the bitmap is loaded. */
    public final void onResourceReady(Bitmap resource) {
        a(resource);
    }
}
