/*
 * Checks the tracker's own active report end to end. The report is delivered first through the
 * alarm's receiver and then through the pending job, and each delivery is followed by an upload to
 * MatrixServer. The backlog helper runs first, so the alarm and job exist before they are looked
 * up. The server's "event_active" count adds up over the test, so it reads 1 after the alarm and 2
 * after the job.
 */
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

import com.zenralix.matrix.server.MatrixServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import analytics.tracker.DataSyncManagerTest;

/** The event tracker's own active report: the alarm and the job it schedules once MCApp hands it its options. */
@RunWith(RobolectricTestRunner.class)
public class TrackerActiveReportTest {
    @Test
    public void alarmAndJobReportActiveThroughTheEventTracker() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MatrixServer server = MatrixServer.start();
        // MCApp's starter thread hands the tracker its options, which makes the backlog.
        DataSyncManagerTest.backlog();

        Intent alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent sent = shadowOf(scheduled.operation).getSavedIntent();
            // Matches on the receiver component alone, with no action check; the last matching
            // alarm is kept.
            if (new ComponentName(app, AlarmActiveEventReceiver.class).equals(sent.getComponent())) alarm = sent;
        }
        new AlarmActiveEventReceiver().onReceive(app, alarm);
        // The event reaches the server only after this upload step; the count is read just after
        // it.
        DataSyncManagerTest.uploadOnConnectivityChange(app);
        assertEquals(1, DataSyncManagerTest.uploaded(server, "event_active"));

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(TrackerJobService.jobId);
        assertEquals(TrackerJobService.class.getName(), job.getService().getClassName());
        Robolectric.setupService(TrackerJobService.class).onStartJob(null);
        DataSyncManagerTest.uploadOnConnectivityChange(app);
        // Two, because the server's count includes the alarm's upload as well as the job's.
        assertEquals(2, DataSyncManagerTest.uploaded(server, "event_active"));
    }
}
