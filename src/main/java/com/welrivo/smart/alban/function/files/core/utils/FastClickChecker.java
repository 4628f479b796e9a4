package com.welrivo.smart.alban.function.files.core.utils;

import android.os.SystemClock;
import android.view.View;

/** Tells a tap that follows the previous accepted tap too quickly (within 500 ms). */
public class FastClickChecker {
    public static final long INTERVAL_MILLIS = 500L;
    private long lastClickTime;

    /** True when view was tapped too soon after the last accepted tap; such taps are dropped. */
    public synchronized boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < INTERVAL_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
