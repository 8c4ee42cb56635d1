package com.journeyapps.barcodescanner.a;

import android.content.Context;
import android.os.Handler;

import com.journeyapps.barcodescanner.D;
import com.journeyapps.barcodescanner.F;

public class k {
    static final String a = k.class.getSimpleName();

    private m i;
    o b;
    Handler e;

    l d;
    n c;
    private q f;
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
        F.a();
        this.i = new m();
        this.b = o.b();
        this.d = new l(context);

        d.a(i);
    }

    /**
     * Settings are only applied while the camera is not open.
     * @param settings new settings.
     */
    public void a(m settings) {
        // Settings given while open are ignored without notice.
        if (!g) {
            this.i = settings;
            this.d.a(settings);
        }

    }

    /**
     * Get the camera size being used for the preview.
     */
    final D i() {
        return d.e();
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
        F.a();
        g = true;
        h = false;
        b.b(j);
    }

    /**
     * Configure the camera.
     */
    public void c() {
        F.a();
        j();
        b.a(k);
    }

    /**
     * Start the preview.
     */
    public void h() {
        F.a();
        j();
        b.a(l_3);
    }

    /**
     * Close the camera.
     */
    public void b() {
        F.a();

        // Closing an instance that was never opened queues nothing and only marks the preview
        // stopped.
        if (g) {
            b.a(m);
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
    public void a(q displayConfiguration) {
        this.f = displayConfiguration;
        d.a(displayConfiguration);
    }

    /**
     * @return the current display configuration.
     */
    public q d() {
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
    public void a(n surface) {
        this.c = surface;
    }

    /**
     * @return true if the preview is stopped.
     */
    public boolean e() {
        return h;
    }

     public void a(final boolean on) {
        F.a();

        // Does nothing while closed, with no exception, unlike c(), h() and a(t).
        if(g) {
            b.a(new e_2(this, on));
        }
    }

    public void a(final t callback) {
        // Throws IllegalStateException when not open; unlike the other operations it does not call
        // F.a() first.
        j();
        b.a(new f(this, callback));
    }


    void a(final Exception error) {
        // With no handler the error is only returned to the caller's log.
        if(e != null) {
            e.obtainMessage(com.google.zxing.b.a.l.zxing_camera_error, error).sendToTarget();
        }
    }
}
