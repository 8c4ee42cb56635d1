// Stand-in for Firebase FirebaseInstanceId: a small working replacement (the real library is not served here).
// The push token comes from the system property "firebase.token".
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();

    /** getInstance */
    public static FirebaseInstanceId b() {
        return instance;
    }

    /** getToken */
    public String c() {
        return System.getProperty("firebase.token", "standin-fcm-token");
    }

    /** getId: one id per process. */
    public String a() {
        return id;
    }
}
