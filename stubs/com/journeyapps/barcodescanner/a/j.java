// Stand-in for the journeyapps scanner's close-camera task (obfuscated j) (the real library is not served here).
package com.journeyapps.barcodescanner.a;

class j implements Runnable {
    private final k instance;

    j(k instance) {
        this.instance = instance;
    }

    @Override
    public void run() {
        instance.d.close();
        instance.h = true;
    }
}
