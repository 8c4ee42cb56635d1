// Stand-in for the journeyapps scanner's CameraThread (obfuscated o): one background thread for camera work.
package com.journeyapps.barcodescanner.a;

import android.os.Handler;
import android.os.HandlerThread;

public class o {
    private static o instance;
    private Handler handler;

    /** getInstance */
    public static synchronized o b() {
        if (instance == null) {
            instance = new o();
        }
        return instance;
    }

    /** incrementAndEnqueue: the stand-in's thread lives as long as the process. */
    public void b(Runnable runnable) {
        a(runnable);
    }

    /** enqueue */
    public synchronized void a(Runnable runnable) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("CameraThread");
            thread.setDaemon(true);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(runnable);
    }
}
