// Stand-in for Glide DiskCacheStrategy (the real library is not served here). The stand-in
// keeps no disk cache, so the strategy is only carried along.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
