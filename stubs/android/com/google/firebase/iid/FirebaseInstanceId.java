// Plain stand-in for the push service's FirebaseInstanceId. As the real service at first launch,
// getToken() answers null until a token has been made: the first call answers null and makes a
// random token, once per process; every later call answers that token.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private static String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        String current = token;
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return current;
    }
}
