// Stand-in for Glide DiskCacheStrategy (obfuscated q) (the real library is not served here). The stand-in
// keeps no disk cache, so the strategy is only carried along.
package com.bumptech.glide.load.engine;

public class q {
    /** NONE */
    public static final q b = new q();
    /** DATA */
    public static final q c = new q();

    q() {
    }
}
