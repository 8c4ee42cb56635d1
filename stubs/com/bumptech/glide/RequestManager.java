// Stand-in for Glide RequestManager (the real library is not served here).
package com.bumptech.glide;

import android.graphics.Bitmap;

public class RequestManager {
    /** asBitmap */
    public j<Bitmap> d() {
        return new j<>();
    }

    /** asGif: the stand-in shows a GIF resource's first frame. */
    public j<com.bumptech.glide.load.c.e.c_2> e() {
        return new j<>();
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }
}
