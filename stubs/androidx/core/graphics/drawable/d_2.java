// Stand-in for AndroidX RoundedBitmapDrawableFactory (obfuscated name `d_2`).
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class d_2 {
    /** create */
    public static c_2 a(Resources res, Bitmap bitmap) {
        return new c_2(res, bitmap);
    }
}
