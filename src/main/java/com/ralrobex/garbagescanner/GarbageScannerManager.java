/*
 * Holds one lazily created instance of each of five garbage scanners, along with the counters,
 * running size total and main-thread Handler that their results flow through. ScanResultDispatcher
 * is built with this manager and is the listener the scanners call: it counts pendingFinishCount
 * down as scans start and pendingGroupCount as groups arrive, adds to totalSize and posts messages
 * to uiHandler. stopAllScanners clears isScanning and raises the cancelled flags on every scanner
 * and on each one's current ScanJob, if it has one.
 */
package com.ralrobex.garbagescanner;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.graphics.layer.c;

import com.ralrobex.garbagescanner.scanner.AdGarbageScanner;
import com.ralrobex.garbagescanner.scanner.AppCacheScanner;
import com.ralrobex.garbagescanner.scanner.ApkFileScanner;
import com.ralrobex.garbagescanner.scanner.NormalGarbageScanner;
import com.ralrobex.garbagescanner.scanner.ScanJob;
import com.ralrobex.garbagescanner.scanner.UnloadResidueScanner;
import com.welrivo.smart.alban.function.clean.garbage.GarbageModelHolder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GarbageScannerManager {
    public GarbageModelHolder scanSettings;
    /**
     * Each scanner is built on its first getValue(), so stopAllScanners also creates any scanner
     * that was never started.
     */
    public final Lazy<AdGarbageScanner> adGarbageScanner = LazyKt.lazy(AdGarbageScanner::new);
    public final Lazy<ApkFileScanner> apkFileScanner = LazyKt.lazy(ApkFileScanner::new);
    public final Lazy<AppCacheScanner> appCacheScanner = LazyKt.lazy(AppCacheScanner::new);
    public final Lazy<NormalGarbageScanner> normalGarbageScanner = LazyKt.lazy(NormalGarbageScanner::new);
    public final Lazy<UnloadResidueScanner> unloadResidueScanner = LazyKt.lazy(UnloadResidueScanner::new);
    /**
     * Starts at 5, one count per scanner; ScanResultDispatcher.onGroupFound publishes the combined
     * result when a decrement brings it to 0 or below.
     */
    public final AtomicInteger pendingGroupCount = new AtomicInteger(5);
    /**
     * Counted down by ScanResultDispatcher.startExternalScan, which every startScan calls first;
     * only the call that brings it to 0 sends the start message.
     */
    public final AtomicInteger pendingFinishCount = new AtomicInteger(5);
    public final AtomicBoolean isScanning = new AtomicBoolean(false);
    /**
     * Running byte total: grows item by item in onItemFound and is replaced by the sum of group
     * sizes in onGroupFound.
     */
    public final AtomicLong totalSize = new AtomicLong();
    /**
     * Messages sent here are handled on the main looper, whichever thread sends them.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper(), new c(this, 1));
    public final ScanResultDispatcher resultDispatcher = new ScanResultDispatcher(this);

    public final void stopAllScanners() {
        // Cleared before the scanners are flagged, so a reader of isScanning sees the scan as
        // stopped first.
        isScanning.set(false);

        AdGarbageScanner adScanner = (AdGarbageScanner) adGarbageScanner.getValue();
        // Both the scanner's flag and its current ScanJob are set; scanJob may still be null if no
        // job exists, hence the checks.
        adScanner.cancelled = true;
        ScanJob adScanJob = adScanner.scanJob;
        if (adScanJob != null) {
            adScanJob.cancelled = true;
        }

        ApkFileScanner apkScanner = (ApkFileScanner) apkFileScanner.getValue();
        apkScanner.cancelled = true;
        ScanJob apkScanJob = apkScanner.scanJob;
        if (apkScanJob != null) {
            apkScanJob.cancelled = true;
        }

        AppCacheScanner appScanner = (AppCacheScanner) appCacheScanner.getValue();
        // AppCacheScanner has no ScanJob field, so only its flag can be set.
        appScanner.cancelled = true;

        NormalGarbageScanner normScanner = (NormalGarbageScanner) normalGarbageScanner.getValue();
        normScanner.cancelled = true;
        ScanJob normScanJob = normScanner.scanJob;
        if (normScanJob != null) {
            normScanJob.cancelled = true;
        }

        UnloadResidueScanner unloadScanner = (UnloadResidueScanner) unloadResidueScanner.getValue();
        unloadScanner.cancelled = true;
        ScanJob unloadScanJob = unloadScanner.scanJob;
        if (unloadScanJob != null) {
            unloadScanJob.cancelled = true;
        }
    }
}
