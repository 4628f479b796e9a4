package com.welrivo.smart.alban.function.util;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The debug-build helpers, made once (sInstance) when a debug build first needs them. */
public final class DebugUtils {
    public static final Lazy<DebugUtils> sInstance = LazyKt.lazy(DebugUtils::new);
}
