// Stand-in for Glide RequestOptions (obfuscated e_2) (the real library is not served here).
package com.bumptech.glide.f;

import com.bumptech.glide.load.engine.q;

public class e_2<S extends e_2<S>> {
    public boolean skipMemoryCache;
    public q diskCacheStrategy = q.c;
    public int placeholder, error, fallback;

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    /** skipMemoryCache */
    public S a(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    /** diskCacheStrategy */
    public S a(q strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    /** placeholder */
    public S b(int resourceId) {
        placeholder = resourceId;
        return self();
    }

    /** error */
    public S a(int resourceId) {
        error = resourceId;
        return self();
    }

    /** fallback (shown for a null model) */
    public S c(int resourceId) {
        fallback = resourceId;
        return self();
    }

    /** dontAnimate: the stand-in never animates. */
    public S b() {
        return self();
    }
}
