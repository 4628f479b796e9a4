// Stand-in for Firebase Cloud Messaging's service base class: no push service here; FirebaseMessaging
// hands a new token to onNewToken, and a test hands messages to onMessageReceived, as the push
// service would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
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

    /** The push service's delivery of a new token: the service gets the app's context, then the token. */
    void deliverNewToken(Context context, String token) {
        attachBaseContext(context);
        onNewToken(token);
    }
}
