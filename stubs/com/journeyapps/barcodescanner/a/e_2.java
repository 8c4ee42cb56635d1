// Stand-in for the journeyapps scanner's set-torch task (obfuscated e_2) (the real library is not served here).
package com.journeyapps.barcodescanner.a;

class e_2 implements Runnable {
    private final k instance;
    private final boolean on;

    e_2(k instance, boolean on) {
        this.instance = instance;
        this.on = on;
    }

    @Override
    public void run() {
        instance.d.setTorch(on);
    }
}
