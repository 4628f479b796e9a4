package com.welrivo.smart.alban.function.track.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.common.reflect.s_2;
import com.welrivo.smart.alban.function.track.TrackHolder;

import kotlin.g_2;

public class ActiveReportAlarmReceiver extends BroadcastReceiver {

    public final static int REQUEST_CODE = 0;

    public static long lastAlarmTime = 0;

    /** The repeating alarm's period, set by MCApp (at least 15 minutes). */
    public static long intervalMillis;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored. TextUtils.equals also accepts a null
        // action without throwing.
        if (TextUtils.equals("event_active", intent.getAction())) {
            // Reading the field makes sure TrackHolder is initialised
            g_2 lazyInstance = TrackHolder.lazyInstance;
            s_2.w().a();
        }
    }

}
