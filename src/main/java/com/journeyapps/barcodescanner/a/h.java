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
            a.d.configure();
            // With no handler the size is not sent; i() is read only after d.configure() returns normally.
            if (a.e != null) {
                a.e.obtainMessage(com.google.zxing.client.android.R.id.zxing_prewiew_size_ready,
                        a.i()).sendToTarget();
            }
        } catch (Exception e) {
            a.a(e);
            Log.e(k.a, "Failed to configure camera", e);
        }
    }
}
