// Stand-in for Firebase FirebaseInstanceId: a small working replacement (the real library is not served here).
// The push token comes from the system property "firebase.token".
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return System.getProperty("firebase.token", "standin-fcm-token");
    }

    /** One id per process. */
    public String getId() {
        return id;
    }
}
