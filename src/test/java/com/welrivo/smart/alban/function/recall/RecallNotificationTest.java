package com.welrivo.smart.alban.function.recall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.global.ads.internal.GlobalAdsManager;
import com.welrivo.smart.alban.AppChannelHolder;
import com.welrivo.smart.alban.TriggerEvent;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.recall.manager.RecallAlertManager;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.welrivo.smart.alban.function.simplify.MaxCCommSimplifyFunActivity;
import com.welrivo.smart.alban.function.simplify.MiddlePageTest;
import com.zenralix.matrix.server.MatrixServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * Recall notifications from MCApp's trigger flow: posting, throttling, the tap. The heads-up loop is
 * RecallHeadsUpLoopTest's: the process keeps the first test's app (its trigger channel, the contents
 * kept), as a phone's process would, so a loop over new server contents needs a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
public class RecallNotificationTest {
    static Application app;
    private MatrixServer server;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        server = MatrixServer.start();
        server.reset();
        // MCApp's start goes on on the main looper: its trigger flow gives the global ads SDK its sender there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a trigger through the channel the global ads SDK was given at start. */
    static void trigger(String scene) {
        AppChannelHolder holder = (AppChannelHolder) GlobalAdsManager.instance.sender;
        holder.channel.a(new TriggerEvent(scene, 1, null));
    }

    static List<Notification> recallNotifications() {
        List<Notification> list = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("heartfit".equals(n.getChannelId())) list.add(n);
        }
        return list;
    }

    /** Runs the main looper (in steps of main-thread time) while the content comes from the server. */
    static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static Notification awaitOne() throws InterruptedException {
        for (int i = 0; i < 100 && recallNotifications().isEmpty(); i++) runFor(100);
        assertEquals(1, recallNotifications().size());
        return recallNotifications().get(0);
    }

    @Test
    public void screenOffTriggerPostsTheServersContentWithItsTarget() throws Exception {
        trigger("screen_off");

        Notification notification = awaitOne();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MaxCCommSimplifyFunActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(MaxCCleanActivity.class.getName(), tap.getStringExtra("key_recall_target_activity"));
        RecallContentEntity content = tap.getParcelableExtra("key_content_extra");
        assertEquals("Junk files found", content.title);
    }

    @Test
    public void twoTriggersInsideTheIntervalPostOne() throws Exception {
        RecallAlertManager manager = (RecallAlertManager) RecallAlertManager.sInstance.getValue();
        int alertsBefore = manager.alertCounter.get();
        trigger("screen_off");
        awaitOne();
        trigger("screen_off");
        // Less than recall_min_interval (5 s) later: the second trigger has not been let through.
        runFor(3000);

        assertEquals(1, recallNotifications().size());
        assertEquals(alertsBefore + 1, manager.alertCounter.get());
    }

    @Test
    public void tapOpensTheMiddlePageThatRoutesToTheTarget() throws Exception {
        // Only the junk clean's recall scene has an ad page.
        MiddlePageTest.servePolicy(new String[]{"recall_junk_clean_standalone"});
        trigger("screen_off");
        Intent tap = shadowOf(awaitOne().contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("key_is_from_recall", false));

        // The page routes only while its window holds focus, as on a phone once it is shown.
        ActivityController<MaxCCommSimplifyFunActivity> page = Robolectric.buildActivity(MaxCCommSimplifyFunActivity.class, tap)
                .setup().windowFocusChanged(true);
        runFor(2000);
        // It asked for that scene: its ad shows, holding the focus until it is closed.
        Dialog ad = MiddlePageTest.adWindow();
        assertNotNull(ad);
        page.windowFocusChanged(false);
        MiddlePageTest.tap(ad, "Close");
        page.windowFocusChanged(true);
        runFor(1000);

        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MaxCCleanActivity.class.getName(), started.getComponent().getClassName());
    }
}
