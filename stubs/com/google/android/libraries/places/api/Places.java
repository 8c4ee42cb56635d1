// Stand-in for Google Places Places (the real library is not served here).
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
