// Stand-in for the journeyapps scanner's CameraThread: one background thread for camera work.
package com.journeyapps.barcodescanner.camera;

import android.os.Handler;
import android.os.HandlerThread;

public class CameraThread {
    private static CameraThread instance;
    private Handler handler;

    public static synchronized CameraThread getInstance() {
        if (instance == null) {
            instance = new CameraThread();
        }
        return instance;
    }

    /** The stand-in's thread lives as long as the process. */
    public void incrementAndEnqueue(Runnable runnable) {
        enqueue(runnable);
    }

    public synchronized void enqueue(Runnable runnable) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("CameraThread");
            thread.setDaemon(true);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(runnable);
    }
}
