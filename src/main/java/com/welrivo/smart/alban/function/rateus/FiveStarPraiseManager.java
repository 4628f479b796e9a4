/*
 * From enterHome, launches a coroutine in GlobalScope that carries the caller's callback, but only
 * when s_2.p() returns true. The job field keeps the latest launch so that the next call can
 * cancel it first.
 */
package com.welrivo.smart.alban.function.rateus;

import android.content.Context;

import callback.LaunchCallback;

import com.google.common.reflect.s_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import support.KotlinSupport;

public final class FiveStarPraiseManager {

    /**
     * Shared instance, built by the companion initializer on first access to the Lazy.
     */
    public static final Lazy instance;
    public Job job;

    static {
        new s_2(20, 0);
        instance = LazyKt.lazy(FiveStarPraiseManager$Companion$instance$2.INSTANCE);
    }

    public final void enterHome(Context context, LaunchCallback callback) {
        KotlinSupport.checkNotNullParameter(context, "context");
        if (s_2.p()) {
            // Cancel a still running action before starting a new one
            Job currentJob = this.job;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            // Cleared before relaunching so that, if launch throws, the field does not still point
            // at the cancelled job.
            this.job = null;
            this.job = KotlinSupport.launch(GlobalScope.INSTANCE, null, null, new FiveStarPraiseManager$enterHomeActivityAction$1(callback, null), 3);
        }
    }
}
