/*
 * Turns scene triggers into background alert jobs. Each accepted trigger maps its scene through
 * RecallUtils and takes the next notify id from a shared atomic counter. It then launches the work
 * on the IO dispatcher in GlobalScope, so the job is not tied to any screen's lifecycle. The
 * shared instance is created lazily through sInstance.
 */
package com.welrivo.smart.alban.function.recall.manager;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import runtime.RuntimeHelpers;

public final class RecallAlertManager {

    public static final Lazy sInstance;
    public static final long ALERT_DELAY_MS;
    public final Context context;
    public final AtomicInteger alertCounter;

    public RecallAlertManager(Context context) {
        this.context = context;
        this.alertCounter = new AtomicInteger(0);
    }

    static {
        sInstance = LazyKt.lazy(RecallAlertManagerCreator.INSTANCE);
        // 15 seconds, which is 15000 ms.
        ALERT_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
    }

    /** A trigger from MCApp's trigger flow (RecallManager.lazyInstance.onTrigger). */
    public final void onTrigger(String scene, int triggerType, Bundle extra, Context context) {
        // The context argument is passed on unchanged to alert.
        alert(scene, triggerType, extra, context);
    }

    public final void alert(String activeScene, int counter, Bundle bundle, Context context) {
        RuntimeHelpers.checkParameterNotNull(context, "context");

        // An empty or unmapped scene returns before the counter moves, so ids advance only for
        // accepted triggers.
        if (activeScene == null || activeScene.length() == 0) return;

        String scene = RecallUtils.mapScene(activeScene);

        if (scene == null) return;

        // Ids start at 1. addAndGet keeps them unique across threads that call at the same time.
        int notifyId = this.alertCounter.addAndGet(1);

        // The job receives both the mapped scene and the raw activeScene, along with the new id
        // and the caller's counter.
        RuntimeHelpers.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, RecallAlertLauncher.block(this, scene, bundle, activeScene, notifyId, counter), 2);
    }
}
