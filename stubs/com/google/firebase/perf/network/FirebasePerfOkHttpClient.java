// Stand-in for Firebase Performance FirebasePerfOkHttpClient: a small working replacement (the real library is not served here).
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
