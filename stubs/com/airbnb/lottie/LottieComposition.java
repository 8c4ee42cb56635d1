// Stand-in for Lottie LottieComposition: the animation file's bytes (the real library is not served here).
package com.airbnb.lottie;

public class LottieComposition {
    public final byte[] json;

    public LottieComposition(byte[] json) {
        this.json = json;
    }
}
