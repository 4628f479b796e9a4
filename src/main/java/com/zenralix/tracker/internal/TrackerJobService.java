/*
 * Reports app activity each time the job starts. onStartJob then returns false, so the job counts
 * as finished at once; onStopJob returns false, so no reschedule is asked for.
 */
package com.zenralix.tracker.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.tracker.EventTracker;

public class TrackerJobService extends JobService {
    public static final int jobId = 0;

    @Override
    public final boolean onStartJob(JobParameters params) {
        EventTracker eventTracker = EventTracker.getInstance(this);
        eventTracker.reportActive();
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return false;
    }
}
