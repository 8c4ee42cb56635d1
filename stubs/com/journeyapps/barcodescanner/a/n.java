// Stand-in for the journeyapps scanner's CameraSurface (obfuscated n): the surface the preview is shown on.
package com.journeyapps.barcodescanner.a;

import android.view.SurfaceHolder;

public class n {
    public final SurfaceHolder a;

    public n(SurfaceHolder holder) {
        a = holder;
    }
}
