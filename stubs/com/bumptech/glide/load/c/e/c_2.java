// Stand-in for Glide GifDrawable (obfuscated c_2) (the real library is not served here).
package com.bumptech.glide.load.c.e;

import android.graphics.drawable.Drawable;

public abstract class c_2 extends Drawable {
}
