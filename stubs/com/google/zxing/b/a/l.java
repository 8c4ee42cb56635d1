// Stand-in for the ZXing embedded scanner's R.id (obfuscated b.a.l): the message ids CameraInstance sends.
package com.google.zxing.b.a;

public final class l {
    public static final int zxing_camera_error = 0x7f0b0001;
    public static final int zxing_prewiew_size_ready = 0x7f0b0002;
}
