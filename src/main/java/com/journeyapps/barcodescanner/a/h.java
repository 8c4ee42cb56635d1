package com.journeyapps.barcodescanner.a;

import android.util.Log;

class h implements Runnable {
    final k a;

    /**
     * Constructor.
     *
     * @param cameraInstance instance
     */
    h(k cameraInstance) {
        this.a = cameraInstance;
    }


    @Override
    public void run() {
        try {
            Log.d(k.a, "Configuring camera");
            a.d.c();
            // With no handler the size is not sent; i() is read only after d.c() returns normally.
            if (a.e != null) {
                a.e.obtainMessage(com.google.zxing.b.a.l.zxing_prewiew_size_ready,
                        a.i()).sendToTarget();
            }
        } catch (Exception e) {
            a.a(e);
            Log.e(k.a, "Failed to configure camera", e);
        }
    }
}
