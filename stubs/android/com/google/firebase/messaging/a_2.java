// Plain stand-in for the push service's FirebaseMessaging under the names the app's code uses:
// a() is the instance, a(topic) subscribes to a topic, which it records in topics.
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a_2 {
    private static final a_2 instance = new a_2();
    public final Set<String> topics = new CopyOnWriteArraySet<>();

    public static a_2 a() {
        return instance;
    }

    public void a(String topic) {
        topics.add(topic);
    }
}
