package com.bytedance.adsdk.IL.ldr;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Platform calls of API 26+ kept apart (merged helper): B() marks the start of a channel block,
 * A(name) is the push notification channel.
 */
public final class a_2 {
    private a_2() {
    }

    public static void B() {
    }

    /** A query whose limit, offset and sort travel in a Bundle (API 26+). */
    public static android.database.Cursor h(android.content.ContentResolver resolver, android.net.Uri uri, String[] projection, android.os.Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }

    /** The FCM push channel "com.welrivo.smart.alban.notification_fcm", high importance. */
    public static NotificationChannel A(String name) {
        return new NotificationChannel("com.welrivo.smart.alban.notification_fcm", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
