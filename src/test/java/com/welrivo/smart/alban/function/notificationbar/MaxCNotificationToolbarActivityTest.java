/*
 * Posts the resident notification, opens the toolbar settings screen and turns its switch off. It
 * then checks that the helper's stored flag is off, that no notification is left under id 10101,
 * and that the next stopped service was MaxCleanService.
 */
package com.welrivo.smart.alban.function.notificationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.service.MaxCleanService;
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification toolbar setting turns the resident notification off (the user's choice is kept). */
@RunWith(RobolectricTestRunner.class)
public class MaxCNotificationToolbarActivityTest {
    @Test
    public void toolbarSwitchOffStopsTheServiceAndRemovesTheNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted first so the helper is allowed to post; the assertion below fails if nothing was
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ResidentNotificationHelper.showResidentNotification(app);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(10101));

        MaxCNotificationToolbarActivity page = Robolectric.buildActivity(MaxCNotificationToolbarActivity.class).setup().get();
        SwitchCompat toolbar = page.findViewById(R.id.notification_toolbar_switch);
        // The switch must start checked, so one performClick turns it off rather than on.
        assertTrue(toolbar.isChecked());
        toolbar.performClick();

        assertFalse(ResidentNotificationHelper.isResidentNotificationEnabled());
        assertNull(shadowOf(manager).getNotification(10101));
        // getNextStoppedService pops the oldest stopService call that the shadow recorded.
        assertEquals(MaxCleanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
