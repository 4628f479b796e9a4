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

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.simplify.MaxCCommSimplifyFunActivity;
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxCleanServiceTest {

    @Test
    public void servicePostsTheResidentNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        MaxCleanService service = Robolectric.buildService(MaxCleanService.class).create().get();
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 1));

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(10101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("com.welrivo.smart.alban.notification_", notification.getChannelId());
        assertEquals(com.welrivo.smart.alban.R.layout.f1, notification.contentView.getLayoutId());

        // The speed sample refreshes the same notification.
        ResidentNotificationHelper.showResidentNotification(service);
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10101));
    }

    @Test
    public void shortcutOpensTheMiddlePageOfItsFunction() {
        Application app = ApplicationProvider.getApplicationContext();
        PendingIntent pending = ResidentNotificationHelper.createFunctionPendingIntent(app, FunctionType.GARBAGE_CLEAN);
        Intent intent = shadowOf(pending).getSavedIntent();
        assertEquals(MaxCCommSimplifyFunActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FunctionType.GARBAGE_CLEAN, intent.getSerializableExtra("key_function_type"));
        assertEquals("junkclean", intent.getStringExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE"));
    }
}
