/*
 * Runs a scheduled job that reads TrackHolder.lazyInstance and calls s_2.w().a() within onStartJob
 * itself.
 */
package com.welrivo.smart.alban.function.track.internal;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.track.TrackHolder;

import kotlin.g_2;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class ActiveReportJobService extends JobService {

    public final static int JOB_ID = 0;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Reading the field makes sure TrackHolder is initialised
        g_2 lazyInstance = TrackHolder.lazyInstance;
        s_2.w().a();
        // Returning false tells JobScheduler the work is already done, so jobFinished is not
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks JobScheduler not to reschedule the job if it is stopped.
        return false;
    }

}
