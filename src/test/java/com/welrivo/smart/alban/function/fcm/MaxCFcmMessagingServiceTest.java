/*
 * Feeds the FCM messaging service RemoteMessages with a single data entry and checks each side
 * effect: a titled notification with id 0x440 whose tap intent opens SplashActivity, the clean
 * service started by a high-priority push, one logged record for a server-timed push, and no
 * notification for the adjust uninstall key. The last test starts a MatrixServer and polls until
 * the token kept in "fcm_stub" preferences has reached it both in a client-info update and in its
 * token list and two topics are joined. setUp grants POST_NOTIFICATIONS and creates the service
 * through Robolectric before each test.
 */
package com.welrivo.smart.alban.function.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import analytics.tracker.DataSyncManagerTest;

import com.google.firebase.messaging.RemoteMessage;
import com.welrivo.smart.alban.function.splash.SplashActivity;
import com.zenralix.matrix.server.MatrixServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaxCFcmMessagingServiceTest {
    private Application app;
    private MaxCFcmMessagingService service;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        com.bumptech.glide.d.a = app;
        // Without this grant, posting a notification can be refused on newer API levels and the
        // notification checks would find nothing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.setupService(MaxCFcmMessagingService.class);
    }

    private static RemoteMessage push(String key, String value, int priority) {
        Map<String, String> data = new HashMap<>();
        data.put(key, value);
        // One data pair, the given priority passed for both priority arguments, and the current
        // time as the sent time.
        return new RemoteMessage(data, priority, priority, System.currentTimeMillis());
    }

    @Test
    public void titlePushPostsTheTapToSplashNotification() {
        service.onMessageReceived(push("title", "Your phone needs a clean", RemoteMessage.PRIORITY_NORMAL));

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x440);
        assertNotNull(notification);
        assertEquals("com.welrivo.smart.alban.notification_fcm", notification.getChannelId());
        assertEquals("Your phone needs a clean", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification's PendingIntent is read back as the Intent it wraps, to check its
        // target and extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Your phone needs a clean", tap.getStringExtra("key_fcm_content"));
    }

    @Test
    public void highPriorityPushBringsUpTheCleanService() {
        service.onMessageReceived(push("any", "1", RemoteMessage.PRIORITY_HIGH));
        // The helper from the clean-service test returns the started service intent, or null when
        // none was started.
        assertNotNull(com.welrivo.smart.alban.function.service.MaxCleanServiceTest.startedCleanService(app));
    }

    @Test
    public void serverTimedPushIsLogged() throws Exception {
        DataSyncManagerTest.backlog();
        service.onMessageReceived(push("push_server_time", String.valueOf(System.currentTimeMillis()), RemoteMessage.PRIORITY_NORMAL));
        // Exactly one record must be queued under temp_fcm_push after this single push.
        assertEquals(1, DataSyncManagerTest.recordsLeft("temp_fcm_push"));
    }

    @Test
    public void adjustUninstallPushIsSwallowed() {
        service.onMessageReceived(push("adjust_uninstall_detection", "1", RemoteMessage.PRIORITY_NORMAL));
        // Checks the same id the title push uses, so a swallowed push leaves it empty.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x440));
    }

    @Test
    public void tokenMadeAtStartReachesTheServer() throws Exception {
        MatrixServer server = MatrixServer.start();
        // The app turned auto-init on at its start: the messaging stand-in made the token then, kept it
        // and handed it to this service.
        String token = app.getSharedPreferences("fcm_stub", 0).getString("token", null);
        assertNotNull(token);

        // A 15 s real-time deadline, because the token upload runs off the main thread.
        long end = System.currentTimeMillis() + 15000;
        java.util.Set<String> topics = com.google.firebase.messaging.FirebaseMessaging.getInstance().topics;
        // All three must hold: a client-info update carrying the token, the token in the server's
        // list, and at least two joined topics.
        while (clientInfoWith(server, token) == null || !server.fcmTokens.contains(token) || topics.size() < 2) {
            // Idling runs main-thread callbacks the upload and subscriptions post.
            shadowOf(Looper.getMainLooper()).idle();
            // The failure message lists the paths the server received, to show how far the upload
            // got.
            if (System.currentTimeMillis() > end) fail("the token did not arrive: " + server.paths);
            Thread.sleep(20);
        }
        assertEquals("local-app-instance-id", clientInfoWith(server, token).firebaseAppInstanceId);
        // Each request names the app's version.
        assertEquals(24, server.envelopes.get(0).clientInfo.versionCode);
        // The device joins its time zone's and its bucket's topics.
        String offset = String.valueOf(java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(java.util.TimeZone.getDefault().getRawOffset()));
        assertTrue(topics.toString(), topics.stream().anyMatch(t -> t.matches("pm_" + offset + "_[0-9]")));
        assertTrue(topics.toString(), topics.stream().anyMatch(t -> t.matches("tmp_[0-9]")));
    }

    private static fcm.nano.Fcm.UpdateClientInfoRequest clientInfoWith(MatrixServer server, String token) {
        // Iterates under the list's own lock so an update added while scanning cannot break the
        // loop.
        synchronized (server.clientInfoUpdates) {
            for (fcm.nano.Fcm.UpdateClientInfoRequest update : server.clientInfoUpdates) {
                if (token.equals(update.fcmToken)) return update;
            }
        }
        return null;
    }
}
