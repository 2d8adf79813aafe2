/*
 * Runs once per start: reads the current push token, logs it and stops itself; it cannot be bound.
 */
package com.telritor.videostatus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Started by MainActivity when there is no push token yet. It reads the token, logs it and stops.
 */
public class MyFirebaseInstanceIDService extends Service {
    String logTag = "MyFirebaseIIDService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token is logged as is; getToken may answer null, and nothing retries.
        Log.d(logTag, "Refreshed token: " + refreshedToken);
        stopSelf();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
