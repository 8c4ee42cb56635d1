// Stand-in for Glide (obfuscated c_2) (the real library is not served here).
package com.bumptech.glide;

import android.content.Context;

public class c_2 {
    private static final RequestManager manager = new RequestManager();

    /** with */
    public static RequestManager b(Context context) {
        return manager;
    }
}
