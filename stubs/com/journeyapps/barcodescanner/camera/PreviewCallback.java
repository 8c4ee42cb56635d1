// Stand-in for the journeyapps scanner's PreviewCallback (the real library is not served here).
package com.journeyapps.barcodescanner.camera;

public interface PreviewCallback {
    /** One preview frame. */
    void onPreview(byte[] frame);
}
