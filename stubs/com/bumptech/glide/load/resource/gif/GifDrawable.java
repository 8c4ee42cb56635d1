// Stand-in for Glide GifDrawable (the real library is not served here).
package com.bumptech.glide.load.resource.gif;

import android.graphics.drawable.Drawable;

public abstract class GifDrawable extends Drawable {
}
