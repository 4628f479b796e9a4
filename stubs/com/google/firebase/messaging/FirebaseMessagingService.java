// Stand-in for Firebase Cloud Messaging's service base class: no push service here; a test (or the
// push stand-in) hands messages and tokens to onMessageReceived / onNewToken as the push service
// would. (Written by the server worker.)
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
