/*
 * Stand-in for FirebaseMessagingService (firebase-messaging), which is not served here: a plain
 * Service with the two callbacks a push service calls. No push service calls them here; a test may
 * call them on the app's subclass.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
