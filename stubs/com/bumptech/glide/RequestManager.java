// Stand-in for Glide RequestManager (the real library is not served here).
package com.bumptech.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }

    /** The stand-in shows a GIF resource's first frame. */
    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>();
    }
}
