/*
 * Exercises the launcher activity. Each test launches it with the package's launch Intent and
 * window focus, then runs the main looper in 250 ms steps to see which activity it starts. A first
 * run must lead to the guide screen and finish the splash. A hot-splash launch must finish without
 * starting anything in 40 s. With notifications disabled, the first launch asks for
 * POST_NOTIFICATIONS and, after a denial, a second launch asks for nothing.
 */
package com.welrivo.smart.alban.function.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.splash.guide.MaxCNoobGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** Opens the launcher activity as the phone's launcher does, with window focus. */
    private ActivityController<SplashActivity> launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // setup() does not give the window focus, so focus is granted separately, as a shown
        // window would get it.
        controller.windowFocusChanged(true);
        return controller;
    }

    private Intent launcherIntent() {
        // This also checks that the manifest's launcher entry is SplashActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the clock until an activity is started or 40 s pass. */
    private Intent runUntilStarted() {
        // 160 steps of 250 ms make 40 s of main-looper time. It returns the first started
        // activity, or null if none starts in that time.
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    @Test
    public void firstRunGoesFromLauncherToGuide() {
        SplashActivity splash = launch(launcherIntent()).get();
        Intent next = runUntilStarted();
        assertNotNull(next);
        assertEquals(MaxCNoobGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void hotSplashOnlyFinishes() {
        Intent intent = launcherIntent().putExtra("intent_key_hot_splash", true);
        SplashActivity splash = launch(intent).get();
        // Null means nothing was started over the whole 40 s.
        assertNull(runUntilStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void notificationPermissionIsAskedOnce() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Disabled notifications are what make the splash ask for the permission.
        shadowOf(nm).setNotificationsEnabled(false);
        SplashActivity first = launch(launcherIntent()).get();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);
        // The denial is delivered straight to the activity, with request code 21.
        first.onRequestPermissionsResult(21, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});

        SplashActivity second = launch(launcherIntent()).get();
        // A null request means the second launch asked for nothing at all.
        assertNull(shadowOf(second).getLastRequestedPermission());
    }
}
