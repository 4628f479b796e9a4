/*
 * Collects the files found for one app package and turns them into an AppIconItem once the scan
 * ends. onStart resets the caller's path list and size counter, and onFind adds each non-null path
 * and its size. onFinish looks up the package's icon and label, stores the item in the
 * AdGarbageScanner's foundItems, reports the package to the listener and releases the latch.
 * Because foundPaths and foundSize come from the caller, they hold one pass's data only between
 * onStart and onFinish.
 */
package com.ralrobex.garbagescanner.scanner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import apk.AppIconItem;
import apk.AppPackageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import listener.ScanResultListener;

public final class PackageScanCallback implements ScanCallback {
    public final Context context;
    public final ScanResultListener listener;
    public final AppPackageItem group;
    public final List<String> foundPaths;
    /**
     * Sum of the sizes passed to onFind since the last onStart.
     */
    public final AtomicLong foundSize;
    public final AdGarbageScanner adScanner;
    public final CountDownLatch doneLatch;

    public PackageScanCallback(ArrayList<String> arrayList, AtomicLong atomicLong, AppPackageItem appPackageItem, Context context, AdGarbageScanner adGarbageScanner, ScanResultListener resultListener, CountDownLatch countDownLatch) {
        this.foundPaths = arrayList;
        this.foundSize = atomicLong;
        this.group = appPackageItem;
        this.context = context;
        this.adScanner = adGarbageScanner;
        this.listener = resultListener;
        this.doneLatch = countDownLatch;
    }

    @Override
    public final void onStart() {
        foundPaths.clear();
        foundSize.set(0);
    }

    @Override
    public final void onFind(long id, String path, long size, long extra) {
        // A null path adds neither a path nor a size.
        if (path != null) {
            foundPaths.add(path);
            foundSize.addAndGet(size);
        }
    }

    @Override
    public final void onFinish(boolean result) {
        Drawable drawable;
        CharSequence packageDisplayName;
        AppPackageItem appPackageItem = this.group;
        String packageName = appPackageItem.packageName;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");

        // If the PackageManager does not know the package, the item gets no icon.
        try {
            PackageManager pm = context.getPackageManager();
            PackageItemInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
            drawable = applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException unused) {
            drawable = null;
        }

        AppIconItem appIconItem = new AppIconItem(packageName, foundPaths, drawable);
        // The size is read once here, after the pass's onFind calls.
        appIconItem.size = foundSize.get();

        String pkg = appPackageItem.packageName;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pkg, "packageName");

        // The application info is queried again for the label; for an unknown package no label is
        // found and the name falls back to "".
        try {
            PackageManager pm = context.getPackageManager();
            PackageItemInfo appInfo = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(appInfo, "getApplicationInfo(...)");
            packageDisplayName = appInfo.loadLabel(pm);
        } catch (PackageManager.NameNotFoundException unused) {
            packageDisplayName = "";
        }

        appIconItem.name = String.valueOf(packageDisplayName);
        this.adScanner.foundItems.add(appIconItem);
        // The listener receives the appPackageItem group, not the AppIconItem built above.
        this.listener.onItemFound(appPackageItem);
        // countDown comes last, so a caller waiting on the latch finds the item already in
        // foundItems.
        this.doneLatch.countDown();
    }
}
