// Stand-in for Google Play services ResultCallback (the real library is not served here).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
