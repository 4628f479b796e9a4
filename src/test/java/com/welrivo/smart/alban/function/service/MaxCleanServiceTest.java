/*
 * Covers the resident clean service and the ways into it. The app's start queues the service. A
 * service built from that start Intent returns START_STICKY and runs in the foreground with
 * notification 10101 on the app's channel. The boot broadcast starts the same service and leaves
 * the app enabled. The garbage-clean shortcut's PendingIntent opens the middle page with its
 * function type. startedCleanService picks the clean service's Intent out of Robolectric's
 * started-service queue for two of the tests.
 */
package com.welrivo.smart.alban.function.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.receiver.ScheduleReceiver;
import com.welrivo.smart.alban.function.simplify.MaxCCommSimplifyFunActivity;
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MaxCleanServiceTest {

    @Test
    public void servicePostsTheResidentNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // MCApp brings the service up 2 s after its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent started = startedCleanService(app);
        MaxCleanService service = Robolectric.buildService(MaxCleanService.class, started).create().get();
        // A null Intent is what Android passes when it restarts a sticky service, so this call
        // also covers that path.
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 1));

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The foreground id is the same id the notification manager is queried with after the
        // refresh below.
        assertEquals(10101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("com.welrivo.smart.alban.notification_", notification.getChannelId());
        assertEquals(com.welrivo.smart.alban.R.layout.f1, notification.contentView.getLayoutId());

        // The speed sample refreshes the same notification.
        ResidentNotificationHelper.showResidentNotification(service);
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10101));
    }

    /** The clean service start among the services started so, or a failure. */
    public static Intent startedCleanService(Application app) {
        // Each getNextStartedService call removes the Intent it returns, so any other services
        // started before are consumed and skipped. The loop ends when the queue yields null.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (MaxCleanService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        // Reached when the queue is drained without a start naming MaxCleanService.
        throw new AssertionError("the clean service was not started");
    }

    @Test
    public void bootBroadcastBringsUpTheServiceAndEnablesTheApp() {
        Application app = ApplicationProvider.getApplicationContext();
        // onReceive is called directly with the boot action; no broadcast is dispatched.
        new ScheduleReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(startedCleanService(app));
        // The app must end up explicitly enabled, not just in the default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getApplicationEnabledSetting(app.getPackageName()));
    }

    @Test
    public void shortcutOpensTheMiddlePageOfItsFunction() {
        Application app = ApplicationProvider.getApplicationContext();
        PendingIntent pending = ResidentNotificationHelper.createFunctionPendingIntent(app, FunctionType.GARBAGE_CLEAN);
        Intent intent = shadowOf(pending).getSavedIntent();
        assertEquals(MaxCCommSimplifyFunActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FunctionType.GARBAGE_CLEAN, intent.getSerializableExtra("key_function_type"));
        // GARBAGE_CLEAN maps to the "junkclean" click type for the notification bar.
        assertEquals("junkclean", intent.getStringExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE"));
    }
}
