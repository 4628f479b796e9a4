package com.zenralix.tracker.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import app.tracker.EventTracker;

/** The event tracker's own active report: the alarm and the job it schedules once MCApp hands it its options. */
@RunWith(RobolectricTestRunner.class)
public class TrackerActiveReportTest {
    @Test
    public void alarmAndJobReportActiveThroughTheEventTracker() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        EventTracker tracker = EventTracker.getInstance(app);
        // MCApp's starter thread hands the tracker its options.
        for (int i = 0; i < 100 && tracker.options == null; i++) Thread.sleep(50);

        Intent alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent sent = shadowOf(scheduled.operation).getSavedIntent();
            if (new ComponentName(app, AlarmActiveEventReceiver.class).equals(sent.getComponent())) alarm = sent;
        }
        new AlarmActiveEventReceiver().onReceive(app, alarm);
        assertEquals(1, active(tracker));

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(TrackerJobService.jobId);
        assertEquals(TrackerJobService.class.getName(), job.getService().getClassName());
        Robolectric.setupService(TrackerJobService.class).onStartJob(null);
        assertEquals(2, active(tracker));
    }

    private static int active(EventTracker tracker) {
        int n = 0;
        for (String event : tracker.events) if (event.startsWith("event_active ")) n++;
        return n;
    }
}
