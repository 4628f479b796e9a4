/*
 * Checks that both routes MCApp sets up at its start for the active report, the repeating alarm
 * and the periodic job, each log exactly one "event_active" in FirebaseAnalytics. Each test takes
 * a baseline count first and then triggers the receiver or the job service directly. The count
 * helper reads the analytics events list.
 */
package com.welrivo.smart.alban.function.track.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ActiveReportAlarmReceiverTest {

    @Test
    public void alarmReportsActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // Baseline, because the list may already hold "event_active" entries from earlier work;
        // the asserts then expect before + 1.
        int before = count(analytics);

        // The broadcast of the repeating alarm MCApp set at its start.
        Intent alarm = null;
        // Looks for the saved broadcast whose action is "event_active" and whose component is
        // ActiveReportAlarmReceiver; if several alarms match, the last one found is kept.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent sent = shadowOf(scheduled.operation).getSavedIntent();
            if ("event_active".equals(sent.getAction())
                    && new ComponentName(app, ActiveReportAlarmReceiver.class).equals(sent.getComponent())) alarm = sent;
        }
        new ActiveReportAlarmReceiver().onReceive(app, alarm);
        assertEquals(before + 1, count(analytics));

        // Any other action reports nothing.
        new ActiveReportAlarmReceiver().onReceive(app, new Intent("other"));
        assertEquals(before + 1, count(analytics));
        assertTrue(analytics.events.contains("event_active"));
    }

    @Test
    public void scheduledJobReportsActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // The periodic job MCApp scheduled at its start.
        JobInfo periodic = app.getSystemService(JobScheduler.class).getPendingJob(219113);
        assertEquals(ActiveReportJobService.class.getName(), periodic.getService().getClassName());
        assertTrue(periodic.isPeriodic());
        int before = count(analytics);

        Robolectric.setupService(ActiveReportJobService.class).onStartJob(null);
        assertEquals(before + 1, count(analytics));
    }

    /**
     * Counts exact matches of "event_active" only, so other event names are ignored and an empty
     * list gives 0.
     */
    private static int count(FirebaseAnalytics analytics) {
        int n = 0;
        for (String event : analytics.events) if (event.equals("event_active")) n++;
        return n;
    }
}
