/*
 * Stand-in for the push messaging SDK's service: no push host can be had here. A plain android
 * Service whose two callbacks the host (here a test or the start command) calls with a message or
 * a new token; by itself it receives nothing.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each message the host hands to the service. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the host hands the service a new registration token. */
    public void onNewToken(String token) {
    }
}
