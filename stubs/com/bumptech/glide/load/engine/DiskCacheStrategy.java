// Stand-in for Glide DiskCacheStrategy, the real name of q (the real library is not served here).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy extends q {
    private DiskCacheStrategy() {
    }
}
