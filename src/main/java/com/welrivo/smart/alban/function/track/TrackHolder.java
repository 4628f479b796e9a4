package com.welrivo.smart.alban.function.track;

import com.google.common.reflect.s_2;

import kotlin.g_2;
import kotlin.i_2;

/**
 * Holds the active tracker for the scheduled reports.
 */
public final class TrackHolder {
    public static final g_2 lazyInstance = i_2.d(s_2::w);
}
