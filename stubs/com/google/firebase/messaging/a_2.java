// Stand-in for Firebase FirebaseMessaging (obfuscated a_2): a small working replacement (the real library is not served here).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {
    private static final a_2 instance = new a_2();
    /** The topics subscribed so far. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    /** getInstance */
    public static a_2 a() {
        return instance;
    }

    /** subscribeToTopic */
    public void a(String topic) {
        topics.add(topic);
    }
}
