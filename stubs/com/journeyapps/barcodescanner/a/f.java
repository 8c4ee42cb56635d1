// Stand-in for the journeyapps scanner's request-preview task (obfuscated f): hands the next preview frame
// to the callback (the real library is not served here).
package com.journeyapps.barcodescanner.a;

class f implements Runnable {
    private final k instance;
    private final t callback;

    f(k instance, t callback) {
        this.instance = instance;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (instance.d.camera != null) {
            instance.d.camera.setOneShotPreviewCallback((data, camera) -> callback.a(data));
        }
    }
}
