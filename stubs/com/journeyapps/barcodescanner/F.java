// Stand-in for the journeyapps scanner's Util (obfuscated F) (the real library is not served here).
package com.journeyapps.barcodescanner;

import android.os.Looper;

public class F {
    /** validateMainThread */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
