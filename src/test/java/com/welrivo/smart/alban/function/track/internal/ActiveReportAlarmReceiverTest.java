package com.welrivo.smart.alban.function.track.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActiveReportAlarmReceiverTest {

    @Test
    public void alarmReportsActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        int before = count(analytics);

        // The broadcast MCApp's repeating alarm sends.
        Intent alarm = new Intent("event_active");
        alarm.setComponent(new ComponentName(app, ActiveReportAlarmReceiver.class));
        new ActiveReportAlarmReceiver().onReceive(app, alarm);
        assertEquals(before + 1, count(analytics));

        // Any other action reports nothing.
        new ActiveReportAlarmReceiver().onReceive(app, new Intent("other"));
        assertEquals(before + 1, count(analytics));
        assertTrue(analytics.events.contains("event_active"));
    }

    private static int count(FirebaseAnalytics analytics) {
        int n = 0;
        for (String event : analytics.events) if (event.equals("event_active")) n++;
        return n;
    }
}
