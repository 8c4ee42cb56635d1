// Stand-in for the journeyapps scanner's Util (the real library is not served here).
package com.journeyapps.barcodescanner;

import android.os.Looper;

public class Util {
    public static void validateMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
