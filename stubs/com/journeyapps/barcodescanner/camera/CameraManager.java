// Stand-in for the journeyapps scanner's CameraManager: drives android.hardware.Camera
// plainly, with its default settings (the real library is not served here).
package com.journeyapps.barcodescanner.camera;

import android.content.Context;
import android.hardware.Camera;

import com.journeyapps.barcodescanner.Size;

import java.io.IOException;

/**
 * Opens the default camera and keeps that camera's own parameters; unlike the journeyapps class,
 * the camera settings and display configuration are ignored, so no preview size is chosen to fit
 * the display.
 */
public class CameraManager {
    private Camera camera;
    private CameraSurface surface;
    private Size previewSize;

    public CameraManager(Context context) {
    }

    public void setCameraSettings(CameraSettings settings) {
    }

    public void setDisplayConfiguration(DisplayConfiguration configuration) {
    }

    public void setPreviewDisplay(CameraSurface surface) {
        this.surface = surface;
    }

    public void open() {
        camera = Camera.open();
        if (camera == null) {
            throw new RuntimeException("No camera");
        }
    }

    public void configure() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
    }

    public void startPreview() throws IOException {
        if (surface != null) {
            camera.setPreviewDisplay(surface.surfaceHolder);
        }
        camera.startPreview();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public void setTorch(boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /** Hands the next preview frame to the callback. */
    public void requestPreviewFrame(PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback((data, camera) -> callback.onPreview(data));
        }
    }

    public void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
