/*
 * Runnable that k.g() queues on its CameraThread to open the camera through k's CameraManager; any
 * failure goes to k.a(Exception) and is logged.
 */
package com.journeyapps.barcodescanner.a;

import android.util.Log;

class g implements Runnable {
    final k a;

    g(k cameraInstance) {
        this.a = cameraInstance;
    }

    @Override
    public void run() {
        try {
            Log.d(k.a, "Opening camera");
            a.d.open();
        } catch (Exception e) {
            a.a(e);
            Log.e(k.a, "Failed to open camera", e);
        }
    }
}
