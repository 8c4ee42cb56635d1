// Stand-in for the journeyapps scanner's CameraSurface: the surface the preview is shown on.
package com.journeyapps.barcodescanner.camera;

import android.view.SurfaceHolder;

public class CameraSurface {
    public final SurfaceHolder surfaceHolder;

    public CameraSurface(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }
}
