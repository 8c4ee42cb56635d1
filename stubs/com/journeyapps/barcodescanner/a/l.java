// Stand-in for the journeyapps scanner's CameraManager (obfuscated l): drives android.hardware.Camera
// plainly, with its default settings (the real library is not served here).
package com.journeyapps.barcodescanner.a;

import android.content.Context;
import android.hardware.Camera;

import com.journeyapps.barcodescanner.D;

import java.io.IOException;

public class l {
    Camera camera;
    private n surface;
    private D previewSize;

    public l(Context context) {
    }

    /** setCameraSettings */
    public void a(m settings) {
    }

    /** setDisplayConfiguration */
    public void a(q configuration) {
    }

    /** setPreviewDisplay */
    public void a(n surface) {
        this.surface = surface;
    }

    /** open */
    public void h() {
        camera = Camera.open();
        if (camera == null) {
            throw new RuntimeException("No camera");
        }
    }

    /** configure */
    public void c() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new D(size.width, size.height);
    }

    /** startPreview */
    public void i() throws IOException {
        if (surface != null) {
            camera.setPreviewDisplay(surface.a);
        }
        camera.startPreview();
    }

    /** getPreviewSize */
    public D e() {
        return previewSize;
    }

    /** setTorch */
    void a(boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /** close */
    void b() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
