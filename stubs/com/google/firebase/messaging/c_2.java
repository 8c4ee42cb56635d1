// Stand-in for Firebase RemoteMessage (obfuscated c_2): a small working replacement (the real library is not served here).
package com.google.firebase.messaging;

import java.util.Map;

public class c_2 {
    private final Map<String, String> data;

    public c_2(Map<String, String> data) {
        this.data = data;
    }

    /** getData */
    public Map<String, String> r() {
        return data;
    }
}
