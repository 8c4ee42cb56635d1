// Stand-in for the journeyapps scanner's request-preview task (obfuscated f): hands the next preview frame
// to the callback (the real library is not served here).
package com.journeyapps.barcodescanner.a;

import com.journeyapps.barcodescanner.camera.PreviewCallback;

class f implements Runnable {
    private final k instance;
    private final PreviewCallback callback;

    f(k instance, PreviewCallback callback) {
        this.instance = instance;
        this.callback = callback;
    }

    @Override
    public void run() {
        instance.d.requestPreviewFrame(callback);
    }
}
