package com.welrivo.smart.alban.function.files.core.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared executor for per-directory scan tasks; created once by its callers.
 */
public final class TaskExecutor {
    public static volatile TaskExecutor instance;

    public final Executor executor = Executors.newFixedThreadPool(3);
}
