package com.journeyapps.barcodescanner.a;

import android.util.Log;

class i implements Runnable {
    final k a;

    /**
     * Constructor.
     *
     * @param cameraInstance instance
     */
    i(k cameraInstance) {
        this.a = cameraInstance;
    }

    @Override
    public void run() {
        try {
            Log.d(k.a, "Starting preview");
            // Surface c goes to d before d.startPreview(); if a(CameraSurface) was never called, null is passed.
            a.d.setPreviewDisplay(a.c);
            a.d.startPreview();
        } catch (Exception e) {
            a.a(e);
            Log.e(k.a, "Failed to start preview", e);
        }
    }
}
