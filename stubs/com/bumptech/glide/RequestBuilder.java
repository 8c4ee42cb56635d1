// Stand-in for Glide RequestBuilder, the real name of j (the real library is not served here).
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<T> extends j<T> {
    public void load(String url) {
        a(url);
    }

    public void apply(RequestOptions options) {
        a(options);
    }

    public void into(ImageView view) {
        a(view);
    }
}
