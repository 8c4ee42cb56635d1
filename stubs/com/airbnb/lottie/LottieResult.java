// Stand-in for Lottie LottieResult: a value or the exception that prevented it (the real library is not served here).
package com.airbnb.lottie;

public class LottieResult<V> {
    private final V value;
    public final Throwable exception;

    public LottieResult(V value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    public V getValue() {
        return value;
    }
}
