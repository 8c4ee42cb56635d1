package com.journeyapps.barcodescanner.a;

import android.content.Context;
import android.os.Handler;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.Util;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.journeyapps.barcodescanner.camera.CameraSurface;
import com.journeyapps.barcodescanner.camera.CameraThread;
import com.journeyapps.barcodescanner.camera.DisplayConfiguration;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

public class k {
    static final String a = k.class.getSimpleName();

    private CameraSettings i;
    CameraThread b;
    Handler e;

    CameraManager d;
    CameraSurface c;
    private DisplayConfiguration f;
    /**
     * Set as soon as opening is queued, not when the open finishes, so c() and h() may be queued
     * right after g().
     */
    private boolean g = false;
    boolean h = true;

    private Runnable j = new g(this);
    private Runnable k = new h(this);
    private Runnable l_3 = new i(this);
    private Runnable m = new j(this);


    /**
     * Constructor.
     *
     * @param context Context
     */
    public k(Context context) {
        Util.validateMainThread();
        this.i = new CameraSettings();
        this.b = CameraThread.getInstance();
        this.d = new CameraManager(context);

        d.setCameraSettings(i);
    }

    /**
     * Settings are only applied while the camera is not open.
     * @param settings new settings.
     */
    public void a(CameraSettings settings) {
        // Settings given while open are ignored without notice.
        if (!g) {
            this.i = settings;
            this.d.setCameraSettings(settings);
        }

    }

    /**
     * Get the camera size being used for the preview.
     */
    final Size i() {
        return d.getPreviewSize();
    }

    private void j() {
        if (!g) {
            throw new IllegalStateException("CameraInstance is not open");
        }
    }

    /**
     * @return true if the camera has been opened.
     */
    public boolean f() {
        return g;
    }

    /**
     * Open the camera.
     */
    public void g() {
        Util.validateMainThread();
        g = true;
        h = false;
        b.incrementAndEnqueue(j);
    }

    /**
     * Configure the camera.
     */
    public void c() {
        Util.validateMainThread();
        j();
        b.enqueue(k);
    }

    /**
     * Start the preview.
     */
    public void h() {
        Util.validateMainThread();
        j();
        b.enqueue(l_3);
    }

    /**
     * Close the camera.
     */
    public void b() {
        Util.validateMainThread();

        // Closing an instance that was never opened queues nothing and only marks the preview
        // stopped.
        if (g) {
            b.enqueue(m);
        } else {
            h = true;
        }
        g = false;
    }

    /**
     * Set the display configuration.
     *
     * @param displayConfiguration the camera orientation on the screen.
     */
    public void a(DisplayConfiguration displayConfiguration) {
        this.f = displayConfiguration;
        d.setDisplayConfiguration(displayConfiguration);
    }

    /**
     * @return the current display configuration.
     */
    public DisplayConfiguration d() {
        return f;
    }

    /**
     * Set the Handler to receive preview events.
     *
     * @param handler the handler to send events to
     */
    public void a(Handler handler) {
        this.e = handler;
    }


    /**
     * Set the camera surface.
     *
     * @param surface the surface
     */
    public void a(CameraSurface surface) {
        this.c = surface;
    }

    /**
     * @return true if the preview is stopped.
     */
    public boolean e() {
        return h;
    }

     public void a(final boolean on) {
        Util.validateMainThread();

        // Does nothing while closed, with no exception, unlike c(), h() and a(PreviewCallback).
        if(g) {
            b.enqueue(new e_2(this, on));
        }
    }

    public void a(final PreviewCallback callback) {
        // Throws IllegalStateException when not open; unlike the other operations it does not call
        // Util.validateMainThread() first.
        j();
        b.enqueue(new f(this, callback));
    }


    void a(final Exception error) {
        // With no handler the error is only returned to the caller's log.
        if(e != null) {
            e.obtainMessage(com.google.zxing.client.android.R.id.zxing_camera_error, error).sendToTarget();
        }
    }
}
