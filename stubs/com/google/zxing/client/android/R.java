// Stand-in for the ZXing embedded scanner's R (only R.id): the message ids CameraInstance sends.
package com.google.zxing.client.android;

public final class R {
    public static final class id {
        public static final int zxing_camera_error = 0x7f0b0001;
        public static final int zxing_prewiew_size_ready = 0x7f0b0002;
    }
}
