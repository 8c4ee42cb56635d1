// Stand-in for Glide RequestOptions, the real name of f.e_2 (the real library is not served here).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.q;

public class RequestOptions extends com.bumptech.glide.f.e_2<RequestOptions> {
    public RequestOptions diskCacheStrategy(q strategy) {
        return a(strategy);
    }
}
