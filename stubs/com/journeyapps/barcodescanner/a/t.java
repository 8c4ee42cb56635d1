// Stand-in for the journeyapps scanner's PreviewCallback (obfuscated t) (the real library is not served here).
package com.journeyapps.barcodescanner.a;

public interface t {
    /** onPreview: one preview frame. */
    void a(byte[] frame);
}
