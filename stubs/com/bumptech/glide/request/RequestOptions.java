// Stand-in for Glide RequestOptions (the real library is not served here).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public boolean skipMemoryCache;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DATA;
    public int placeholder, error, fallback;

    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        error = resourceId;
        return this;
    }

    /** Shown for a null model. */
    public RequestOptions fallback(int resourceId) {
        fallback = resourceId;
        return this;
    }

    /** Not identified (dontAnimate or centerCrop?); the stand-in neither animates nor transforms. */
    public RequestOptions b() {
        return this;
    }
}
