// Stand-in for Glide, the real name of c_2 (the real library is not served here).
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return c_2.b(context);
    }
}
