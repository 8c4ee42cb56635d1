// Stand-in for Glide (the real library is not served here).
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private static final RequestManager manager = new RequestManager();

    public static RequestManager with(Context context) {
        return manager;
    }
}
