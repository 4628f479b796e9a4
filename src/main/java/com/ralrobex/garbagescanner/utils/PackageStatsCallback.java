package com.ralrobex.garbagescanner.utils;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the cache size from the pre-Android-O package size query to the scanner's observer. */
public final class PackageStatsCallback extends IPackageStatsObserver.Stub {
    private final Function1<Long, Unit> observer;

    public PackageStatsCallback(Function1<Long, Unit> observer) {
        this.observer = observer;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        observer.invoke(succeeded && stats != null ? stats.cacheSize : 0L);
    }
}
