/*
 * Reports app activity when a broadcast with action event_active arrives, by calling reportActive
 * on the EventTracker for the receiving context. TextUtils.equals ignores any other or null
 * action.
 */
package com.zenralix.tracker.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.tracker.EventTracker;

public class AlarmActiveEventReceiver extends BroadcastReceiver {
    public static final int defaultValue = 0;
    public static long lastActiveTime = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("event_active", intent.getAction())) {
            EventTracker eventTracker = EventTracker.getInstance(context);
            eventTracker.reportActive();
        }
    }
}
